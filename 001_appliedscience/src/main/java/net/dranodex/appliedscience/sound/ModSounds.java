/*
 * Declares the mod's sound events and queues them for Forge registration under the
 * "appliedscience" namespace. Each public constant passes a registry name and a supplier to one
 * shared DeferredRegister. The supplier creates a SoundEvent whose ResourceLocation uses that same
 * name as its path. No SoundEvent is built while the class loads: the suppliers run only after
 * register(IEventBus) attaches the deferred register to a bus and Forge fires its registry event.
 * Other code keeps the RegistryObject handles and calls get() on them once registration has
 * happened.
 */
package net.dranodex.appliedscience.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static state, so each handle is created once, when the class is first initialized;
 * the order of the field initializers matters because every one of them reads SOUND_EVENTS.
 */
public class ModSounds {
    /**
     * Must stay the first field: static initializers run top to bottom, and a constant declared
     * above it would call register on a null reference and fail class initialization. Entries
     * queued here get ids of the form appliedscience:<name>.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "appliedscience");

    /**
     * Pattern used by every constant below: register takes the registry name and a supplier, and
     * the supplier builds a SoundEvent from a ResourceLocation with the same namespace and path.
     * For this entry the id is appliedscience:micro_air_jet_noise, and a resource pack's
     * sounds.json must use that key. Keep the two strings equal; the path may only contain
     * lowercase letters, digits and the characters _ - . /, otherwise the ResourceLocation
     * constructor throws.
     */
    public static final RegistryObject<SoundEvent> MICRO_AIR_JET_NOISE = SOUND_EVENTS.register("micro_air_jet_noise",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "micro_air_jet_noise")));

    /**
     * The handle holds no value until the registry event has run, so calling get() on it earlier,
     * for example from another class's static initializer, throws instead of returning a sound.
     */
    public static final RegistryObject<SoundEvent> DRILL_INITIATE = SOUND_EVENTS.register("drill_initiate",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "drill_initiate")));

    public static final RegistryObject<SoundEvent> HACKING_SOUND = SOUND_EVENTS.register("hacking_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "hacking_sound")));

    public static final RegistryObject<SoundEvent> MACHINE_RUNNING = SOUND_EVENTS.register("machine_running", 
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "machine_running")));

    public static final RegistryObject<SoundEvent> NIGHT_VISION_SOUND = SOUND_EVENTS.register("night_vision_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "night_vision_sound")));

    public static final RegistryObject<SoundEvent> SIREN_HEAD_SOUND = SOUND_EVENTS.register("siren_head_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "siren_head_sound")));

    public static final RegistryObject<SoundEvent> CHEMICAL_PROCESSOR_PROCESS = SOUND_EVENTS.register("chemical_processor_process",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "chemical_processor_process")));

    public static final RegistryObject<SoundEvent> PROCESSING_FINISH_SOUND = SOUND_EVENTS.register("processing_finish_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "processing_finish_sound")));

    public static final RegistryObject<SoundEvent> LASER_REPAIR_STATION_PROCESSING = SOUND_EVENTS.register("laser_repair_station_processing",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "laser_repair_station_processing")));

    /**
     * The constant name and the registry name differ here: code refers to
     * SIMPLE_SOLID_PROCESSOR_PROCESS, but the id and the asset lookup use
     * appliedscience:simple_solid_processor_sound. Renaming the Java field changes nothing outside
     * the code, while changing the string changes the id.
     */
    public static final RegistryObject<SoundEvent> SIMPLE_SOLID_PROCESSOR_PROCESS = SOUND_EVENTS.register("simple_solid_processor_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience","simple_solid_processor_sound")));

    /**
     * A separate event from the entry above, with its own id, so each one needs its own
     * sounds.json entry.
     */
    public static final RegistryObject<SoundEvent> SIMPLE_SOLID_PROCESSOR_FINISH_PROCESS = SOUND_EVENTS.register("simple_solid_processor_finish_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "simple_solid_processor_finish_sound")));

    /**
     * Its id, appliedscience:micro_air_jet_fail_noise, is separate from the micro_air_jet_noise id
     * at the top; the two share a prefix and nothing else.
     */
    public static final RegistryObject<SoundEvent> MICRO_AIR_JET_FAIL_NOISE = SOUND_EVENTS.register("micro_air_jet_fail_noise",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "micro_air_jet_fail_noise")));

    /**
     * A SoundEvent carries no sound category; the caller picks the SoundSource when it plays the
     * event, so one registered event can be played under whatever category the playing code
     * passes.
     */
    public static final RegistryObject<SoundEvent> GUI_BUTTON_PRESS = SOUND_EVENTS.register("gui_button_press",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "gui_button_press")));

    public static final RegistryObject<SoundEvent> GRAVITY_MULTITOOL_INVERTER_SWITCH_SOUND = SOUND_EVENTS.register("gravity_multitool_inverter_switch_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "gravity_multitool_inverter_switch_sound")));

    public static final RegistryObject<SoundEvent> GRAVITY_MULTITOOL_GLOVE_SWITCH_SOUND = SOUND_EVENTS.register("gravity_multitool_glove_switch_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "gravity_multitool_glove_switch_sound")));

    public static final RegistryObject<SoundEvent> IMPOSSIBILITY_MULTITOOL_SWITCH_SOUND = SOUND_EVENTS.register("impossibility_multitool_switch_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "impossibility_multitool_switch_sound")));

    /**
     * The field says mining, but the id says mining_start: resource packs and any stored
     * references see appliedscience:nullifier_mining_start_sound.
     */
    public static final RegistryObject<SoundEvent> NULLIFIER_MINING_SOUND = SOUND_EVENTS.register("nullifier_mining_start_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "nullifier_mining_start_sound")));

    public static final RegistryObject<SoundEvent> NULLED_SOUND = SOUND_EVENTS.register("nulled_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "nulled_sound")));

    public static final RegistryObject<SoundEvent> SLIDE_SOUND = SOUND_EVENTS.register("slide_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "slide_sound")));

    public static final RegistryObject<SoundEvent> NULLIFIER_LATCH = SOUND_EVENTS.register("nullifier_latch",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "nullifier_latch")));

    /**
     * The id is shorter than the field name: NULLIFIER_CHARGING_SOUND maps to
     * appliedscience:nullifier_charge_sound.
     */
    public static final RegistryObject<SoundEvent> NULLIFIER_CHARGING_SOUND = SOUND_EVENTS.register("nullifier_charge_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "nullifier_charge_sound")));

    public static final RegistryObject<SoundEvent> NULLIFIER_MINING_SUSTAINED = SOUND_EVENTS.register("nullifier_mining_sustained",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "nullifier_mining_sustained")));

    /**
     * The path here is just "pipe", so the full id is appliedscience:pipe. A second registration
     * named "pipe" in this deferred register would be rejected as a duplicate.
     */
    public static final RegistryObject<SoundEvent> METAL_PIPE_SOUND = SOUND_EVENTS.register("pipe",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "pipe")));

    public static final RegistryObject<SoundEvent> ENRIQUE = SOUND_EVENTS.register("enrique",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "enrique")));

    public static final RegistryObject<SoundEvent> DISCORD_NOTIFICATION = SOUND_EVENTS.register("discord_notification",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "discord_notification")));

    public static final RegistryObject<SoundEvent> VINE_BOOM = SOUND_EVENTS.register("vine_boom",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "vine_boom")));

    public static final RegistryObject<SoundEvent> WOMP_WOMP = SOUND_EVENTS.register("womp_womp",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "womp_womp")));

    public static final RegistryObject<SoundEvent> SMOKE_DETECTOR = SOUND_EVENTS.register("smoke_detector",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "smoke_detector")));

    public static final RegistryObject<SoundEvent> YAY = SOUND_EVENTS.register("yay",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "yay")));

    public static final RegistryObject<SoundEvent> BONK_SOUND = SOUND_EVENTS.register("bonk_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "bonk_sound")));

    /**
     * The registry name carries a _sound suffix that the field lacks, giving
     * appliedscience:weather_change_sound.
     */
    public static final RegistryObject<SoundEvent> WEATHER_CHANGE = SOUND_EVENTS.register("weather_change_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "weather_change_sound")));

    public static final RegistryObject<SoundEvent> TUNG_TUNG_TUNG_SOUND = SOUND_EVENTS.register("tung_tung_tung_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "tung_tung_tung_sound")));

    public static final RegistryObject<SoundEvent> BOMB_FALLING = SOUND_EVENTS.register("bomb_falling",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "bomb_falling")));

    public static final RegistryObject<SoundEvent> BOMB_SELECT_SOUND = SOUND_EVENTS.register("bomb_select_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "bomb_select_sound")));

    public static final RegistryObject<SoundEvent> AMPLIFIER_RECHARGE_SOUND = SOUND_EVENTS.register("amplifier_recharge_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "amplifier_recharge_sound")));

    public static final RegistryObject<SoundEvent> DRINK_SOUND = SOUND_EVENTS.register("drink_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "drink_sound")));

    public static final RegistryObject<SoundEvent> FLESH_CRUSH_SOUND = SOUND_EVENTS.register("flesh_crush_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "flesh_crush_sound")));

    public static final RegistryObject<SoundEvent> SURVIVAL_SOUND = SOUND_EVENTS.register("survival_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "survival_sound")));

    public static final RegistryObject<SoundEvent> MALEVOLENCE_SOUND = SOUND_EVENTS.register("malevolence_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "malevolence_sound")));

    public static final RegistryObject<SoundEvent> CRASH_SOUND = SOUND_EVENTS.register("crash_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "crash_sound")));

    public static final RegistryObject<SoundEvent> THEFT_SOUND = SOUND_EVENTS.register("theft_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "theft_sound")));

    public static final RegistryObject<SoundEvent> FORCE_FIELD_SOUND = SOUND_EVENTS.register("force_field_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "force_field_sound")));

    /**
     * Both railgun entries add "item" to their ids, appliedscience:railgun_item_charge and
     * appliedscience:railgun_item_fire, which the field names do not show.
     */
    public static final RegistryObject<SoundEvent> RAILGUN_CHARGE = SOUND_EVENTS.register("railgun_item_charge",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "railgun_item_charge")));

    public static final RegistryObject<SoundEvent> RAILGUN_FIRE = SOUND_EVENTS.register("railgun_item_fire",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "railgun_item_fire")));

    public static final RegistryObject<SoundEvent> ANTIMATTER_FIRING = SOUND_EVENTS.register("antimatter_firing",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "antimatter_firing")));

    public static final RegistryObject<SoundEvent> ANTIMATTER_WINDING = SOUND_EVENTS.register("antimatter_winding",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "antimatter_winding")));

    /**
     * BLADE_RUNNER_JUMP2 further down registers a separate id, blade_runner_jump2. The two are
     * independent events with their own asset entries, not variants of one event.
     */
    public static final RegistryObject<SoundEvent> BLADE_RUNNER_JUMP = SOUND_EVENTS.register("blade_runner_jump",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "blade_runner_jump")));

    /**
     * WIND_SOUND resolves to appliedscience:wind_generator_sound.
     */
    public static final RegistryObject<SoundEvent> WIND_SOUND = SOUND_EVENTS.register("wind_generator_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "wind_generator_sound")));

    /**
     * The open and close entries end in _sound while the shutter entry between them does not, so
     * the three ids are camera_open_sound, camera_shutter and camera_close_sound.
     */
    public static final RegistryObject<SoundEvent> CAMERA_OPEN = SOUND_EVENTS.register("camera_open_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "camera_open_sound")));

    public static final RegistryObject<SoundEvent> CAMERA_SHUTTER = SOUND_EVENTS.register("camera_shutter",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "camera_shutter")));

    public static final RegistryObject<SoundEvent> CAMERA_CLOSE = SOUND_EVENTS.register("camera_close_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "camera_close_sound")));

    /**
     * MALEVOLENCE_SONG is a different id from MALEVOLENCE_SOUND registered earlier; the two only
     * share a prefix.
     */
    public static final RegistryObject<SoundEvent> MALEVOLENCE_SONG = SOUND_EVENTS.register("malevolence_song",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "malevolence_song")));

    public static final RegistryObject<SoundEvent> GRAVITY_GLOVE_GRAB = SOUND_EVENTS.register("gravity_glove_grab",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "gravity_glove_grab")));

    public static final RegistryObject<SoundEvent> KINETIC_ABSORBER_SOUND = SOUND_EVENTS.register("kinetic_absorber_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "kinetic_absorber_sound")));

    public static final RegistryObject<SoundEvent> CHAINSAW_SOUND = SOUND_EVENTS.register("chainsaw_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "chainsaw_sound")));

    public static final RegistryObject<SoundEvent> GEIGER_COUNTER = SOUND_EVENTS.register("geiger_counter",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "geiger_counter")));

    public static final RegistryObject<SoundEvent> MACHETE_SLASH = SOUND_EVENTS.register("machete_slash",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "machete_slash")));

    public static final RegistryObject<SoundEvent> BLEED_SOUND_EFFECT = SOUND_EVENTS.register("bleed_sound_effect",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "bleed_sound_effect")));

    public static final RegistryObject<SoundEvent> MICRO_COMBUSTION_JET_NOISE = SOUND_EVENTS.register("micro_combustion_jet_noise",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "micro_combustion_jet_noise")));

    public static final RegistryObject<SoundEvent> HEARTBEAT_SOUND = SOUND_EVENTS.register("heartbeat_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "heartbeat_sound")));

    public static final RegistryObject<SoundEvent> DRILL_SOUND = SOUND_EVENTS.register("drill_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "drill_sound")));

    public static final RegistryObject<SoundEvent> SCARE_ITEM_SOUND = SOUND_EVENTS.register("scare_item_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "scare_item_sound")));

    /**
     * CURE_INJECTOR_NOISE maps to the shorter id appliedscience:inject_sound, so any sound asset
     * for it must be keyed inject_sound.
     */
    public static final RegistryObject<SoundEvent> CURE_INJECTOR_NOISE = SOUND_EVENTS.register("inject_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "inject_sound")));

    public static final RegistryObject<SoundEvent> SHOCK_SOUND_EFFECT = SOUND_EVENTS.register("shock_sound_effect",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "shock_sound_effect")));

    public static final RegistryObject<SoundEvent> TELEPORT_NOISE = SOUND_EVENTS.register("teleport_noise",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "teleport_noise")));

    public static final RegistryObject<SoundEvent> TELEPORT_CHARGE = SOUND_EVENTS.register("teleport_charge",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "teleport_charge")));

    /**
     * The flip and unflip events are registered separately, which gives two ids that can point at
     * different sound files.
     */
    public static final RegistryObject<SoundEvent> GRAVITY_INVERTER_FLIP = SOUND_EVENTS.register("gravity_inverter_flip",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "gravity_inverter_flip")));

    public static final RegistryObject<SoundEvent> GRAVITY_INVERTER_UNFLIP = SOUND_EVENTS.register("gravity_inverter_unflip",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "gravity_inverter_unflip")));

    /**
     * The id gets the _sound suffix: appliedscience:gravity_inverter_equip_sound.
     */
    public static final RegistryObject<SoundEvent> GRAVITY_INVERTER_EQUIP = SOUND_EVENTS.register("gravity_inverter_equip_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "gravity_inverter_equip_sound")));

    public static final RegistryObject<SoundEvent> BLADE_RUNNER_JUMP2 = SOUND_EVENTS.register("blade_runner_jump2",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "blade_runner_jump2")));
    
    public static final RegistryObject<SoundEvent> INTERACTION_FAIL_SOUND = SOUND_EVENTS.register("interaction_fail_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "interaction_fail_sound")));

    /**
     * Despite the long field name, the registered id is only appliedscience:parry_sound. The field
     * name exists only in Java and never reaches the registry or the assets.
     */
    public static final RegistryObject<SoundEvent> ULTRAKILL_TYPE_PARRY_SOUND_BUT_ITS_NOT_ACTUALLY_ULTRAKILL_PARRY_BECAUSE_IT_IS_COPYRIGHTED = SOUND_EVENTS.register("parry_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "parry_sound")));
            
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", name)));
    }

    /**
     * Attaches SOUND_EVENTS to the given bus, which has to be the mod event bus for Forge's
     * registry event to reach it. The call belongs in mod construction, before registration runs.
     * Every entry above is already queued by then, because calling this static method forces class
     * initialization, and that runs each field initializer first.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
