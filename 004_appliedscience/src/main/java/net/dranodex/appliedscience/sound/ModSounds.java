/*
 * Registers the mod's sound events with Forge through a deferred register so that they are created
 * only when the game's sound-event registry is being filled. Each public constant pairs a registry
 * name with a supplier that passes SoundEvent.m_262824_ a ResourceLocation in the appliedscience
 * namespace with that same path. Other code holds the returned RegistryObject handles and reads
 * the SoundEvent from them. register must be called with the mod event bus during mod
 * construction, or none of these entries are added and reading a handle fails.
 */
package net.dranodex.appliedscience.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Its namespace, appliedscience, must match the namespace of every ResourceLocation below, so
     * that each registry key and the id inside its SoundEvent agree.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "appliedscience");

    /**
     * The supplier is stored and not run here; Forge calls it during registration, so the
     * SoundEvent does not exist until then.
     */
    public static final RegistryObject<SoundEvent> MICRO_AIR_JET_NOISE = SOUND_EVENTS.register("micro_air_jet_noise",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "micro_air_jet_noise")));

    public static final RegistryObject<SoundEvent> MACHINE_RUNNING = SOUND_EVENTS.register("machine_running",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "machine_running")));

    public static final RegistryObject<SoundEvent> MICRO_AIR_JET_FAIL_NOISE = SOUND_EVENTS.register("micro_air_jet_fail_noise",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "micro_air_jet_fail_noise")));

    public static final RegistryObject<SoundEvent> MALEVOLENCE_SOUND = SOUND_EVENTS.register("malevolence_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "malevolence_sound")));

    /**
     * The field name and the registry key differ here, so code uses WIND_SOUND while the game id
     * is appliedscience:wind_generator_sound.
     */
    public static final RegistryObject<SoundEvent> WIND_SOUND = SOUND_EVENTS.register("wind_generator_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "wind_generator_sound")));

    public static final RegistryObject<SoundEvent> GRAVITY_GLOVE_GRAB = SOUND_EVENTS.register("gravity_glove_grab",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "gravity_glove_grab")));

    public static final RegistryObject<SoundEvent> KINETIC_ABSORBER_SOUND = SOUND_EVENTS.register("kinetic_absorber_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "kinetic_absorber_sound")));

    public static final RegistryObject<SoundEvent> CHAINSAW_SOUND = SOUND_EVENTS.register("chainsaw_sound",
            () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", "chainsaw_sound")));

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

    /**
     * The field name and the key differ here as well, so CURE_INJECTOR_NOISE maps to the id
     * appliedscience:inject_sound.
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
     * Builds the same kind of entry as the constants above from one name, using it as both the
     * registry key and the ResourceLocation path, for example "drill_sound" giving
     * appliedscience:drill_sound.
     */
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("appliedscience", name)));
    }

    /**
     * Hooks the deferred register onto the given bus so Forge fires its registration there; it
     * must run only once, before registration begins.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
