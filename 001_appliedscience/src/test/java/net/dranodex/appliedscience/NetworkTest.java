/*
 * Sends a long list of packet classes through ModNetwork.CHANNEL in one running game and checks
 * the state each leaves behind. It then runs the JEI plugin through a recorder and cooks an item
 * through the furnace transfer the plugin registers. Server-bound packets are sent while
 * SimpleChannel.clientPlayer is swapped to a test ServerPlayer, so the handlers see that player as
 * the sender, and a finally block undoes the swap. The helpers place blocks along the row y 64, z
 * 0 and stand the sender a couple of blocks west of them, so handlers that act on a looked-at or
 * nearby block find it. Client-bound packets are addressed to the same player and checked on the
 * Minecraft client singleton's level, local player and HUD message field.
 */
package net.dranodex.appliedscience;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.dranodex.appliedscience.block.ModBlocks;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.block.entity.FluidSiphonBlockEntity;
import net.dranodex.appliedscience.block.entity.IndustrialBatteryBlockEntity;
import net.dranodex.appliedscience.block.entity.RespawnPointBlockEntity;
import net.dranodex.appliedscience.block.entity.SimpleChemicalProcessorBlockEntity;
import net.dranodex.appliedscience.block.entity.TokenGeneratorBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.FluidPipeBlockEntity;
import net.dranodex.appliedscience.block.entity.pipes.IPipeSidedConfigurable;
import net.dranodex.appliedscience.block.entity.pipes.TestCableBlockEntity;
import net.dranodex.appliedscience.data.BonkHandler;
import net.dranodex.appliedscience.data.ClientUsageData;
import net.dranodex.appliedscience.data.GravityHandler;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.*;
import net.dranodex.appliedscience.item.ModItems;
import net.dranodex.appliedscience.screen.FluidSidedConfigMenu;
import net.dranodex.appliedscience.screen.SidedConfigMenu;
import net.dranodex.appliedscience.screen.SidedEnergyConfigMenu;
import net.dranodex.appliedscience.screen.SimpleSolidProcessorMenu;
import net.dranodex.appliedscience.screen.TokenGeneratorMenu;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.standin.JeiRecorder;
import mezz.jei.api.standin.RecordedLayout;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.dranodex.appliedscience.block.entity.ElectricFurnaceBlockEntity;
import net.dranodex.appliedscience.compat.DrillRecipeCategory;
import net.dranodex.appliedscience.compat.JEIPlugin;
import net.dranodex.appliedscience.data.recipe.DrillRecipe;
import net.dranodex.appliedscience.compat.SimpleSolidProcessorRecipeCategory;
import net.dranodex.appliedscience.compat.SolarPanelRecipeCategory;
import net.dranodex.appliedscience.screen.ElectricFurnaceMenu;

import org.junit.jupiter.api.Test;

/** W2 network round trip and W11 JEI plugin. */
class NetworkTest {

    /**
     * Static so that the static helpers and the supplier lambda in toClient can read it. The
     * packet test assigns it before any helper runs, and standAt dereferences it directly.
     */
    private static ServerPlayer sender;

    /** Stands the sending player in the air at x, feet at y 63, looking east at the blocks on y 64. */
    private static void standAt(int x) {
        // The half-block offsets put the feet on the centre of column x and of row z 0. A block
        // placed at x + 2 is then 1.5 blocks ahead horizontally, well within reach.
        sender.m_6027_(x + 0.5, 63, 0.5);
        sender.m_146922_(-90f);
        sender.m_146926_(0f);
    }

    /**
     * The channel takes its sender from SimpleChannel.clientPlayer, which the packet test points
     * at sender. The assertions right after each call assume the handler has already run when the
     * call returns.
     */
    private static void toServer(Object packet) { ModNetwork.CHANNEL.sendToServer(packet); }

    /**
     * The target supplier reads sender at send time. The handler's effects are checked on the
     * client singleton's side, not on sender itself.
     */
    private static void toClient(Object packet) { ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), packet); }

    /** Sends a client-bound packet and returns the HUD message it leaves. */
    private static String hudAfter(Object packet) {
        // Cleared first so that a packet which shows nothing yields null instead of the text left
        // by the previous packet.
        Minecraft.m_91087_().f_91065_.f_92990_ = null;
        toClient(packet);
        // A null field stays null instead of having getString called on it. Any text component is
        // flattened to a plain string so it can be compared with assertEquals.
        return Minecraft.m_91087_().f_91065_.f_92990_ == null ? null : Minecraft.m_91087_().f_91065_.f_92990_.getString();
    }

    /**
     * Sets the block's default state at (x, 64, 0) and returns the block entity found there. The
     * test fails unless that block entity is of the requested type. All placed blocks share y 64
     * and z 0, the row that standAt looks along.
     */
    private static <T> T place(ServerLevel level, int x, Block block, Class<T> type) {
        BlockPos pos = new BlockPos(x, 64, 0);
        level.m_7731_(pos, block.m_49966_(), 3);
        return assertInstanceOf(type, level.m_7702_(pos));
    }

    @Test
    void everyRegisteredPacketIsEncodedDecodedAndHandledOnItsSide() {
        // Game.start() is called by each test, and the server level obtained here is where every
        // machine in this test is placed.
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel clientLevel = mc.f_91073_;
        clientLevel.m_7967_(mc.f_91074_); // the local player lives in the client level, as joining puts it there
        // Created in column 400, the same column standAt(400) uses later. Keeping to x 400 to 470
        // keeps these blocks away from the x range from 12000 up that PacketMenuRulesTest uses.
        sender = new ServerPlayer(level, new BlockPos(400, 63, 0), -90f, "Sender");
        // Saved so the finally block can hand the channel back to the player it used before, and
        // later tests do not send as Sender.
        ServerPlayer hostPlayer = SimpleChannel.clientPlayer;
        SimpleChannel.clientPlayer = sender;
        try {
            // --- server-bound: machine settings ---
            BaseBlockEntity source = place(level, 402, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), BaseBlockEntity.class);
            BlockPos sourcePos = source.m_58899_();
            standAt(400);
            // Two settings are made on the source: item mode OUTPUT on NORTH with both flags
            // false, then INPUT on UP with the last flag true. The assertions show that the last
            // flag routes the change to energySideModes instead of itemSideModes.
            toServer(new SetModeDirectionPacket(sourcePos, BaseBlockEntity.SideMode.OUTPUT, Direction.NORTH, false, false));
            assertEquals(BaseBlockEntity.SideMode.OUTPUT, source.itemSideModes.get(Direction.NORTH));
            toServer(new SetModeDirectionPacket(sourcePos, BaseBlockEntity.SideMode.INPUT, Direction.UP, false, true));
            assertEquals(BaseBlockEntity.SideMode.INPUT, source.energySideModes.get(Direction.UP));

            // Copy reads the block the sender faces, the source at 402 seen from column 400. It
            // stores the modes in the player's persistent data as enum names under keys such as
            // ItemSide_NORTH.
            toServer(new CopyBlockSettingsPacket());
            assertEquals("OUTPUT", sender.getPersistentData().m_128461_("ItemSide_NORTH"));
            // A second processor ten blocks east. Moving to 410 makes the paste aim at it rather
            // than the source, and both modes copied above must arrive.
            BaseBlockEntity target = place(level, 412, ModBlocks.SIMPLE_SOLID_PROCESSOR_BLOCK.get(), BaseBlockEntity.class);
            standAt(410);
            toServer(new PasteBlockSettingsPacket());
            assertEquals(BaseBlockEntity.SideMode.OUTPUT, target.itemSideModes.get(Direction.NORTH));
            assertEquals(BaseBlockEntity.SideMode.INPUT, target.energySideModes.get(Direction.UP));

            standAt(400);
            // Each open packet replaces the sender's open menu with the next config menu.
            // OpenPreviousMenuPacket then brings back the machine's own processor menu.
            toServer(new OpenConfigPacket(sourcePos));
            assertInstanceOf(SidedConfigMenu.class, sender.f_36096_);
            toServer(new OpenFluidConfigMenuPacket(sourcePos));
            assertInstanceOf(FluidSidedConfigMenu.class, sender.f_36096_);
            toServer(new OpenEnergyConfigPacket(sourcePos));
            assertInstanceOf(SidedEnergyConfigMenu.class, sender.f_36096_);
            toServer(new OpenPreviousMenuPacket(sourcePos));
            assertInstanceOf(SimpleSolidProcessorMenu.class, sender.f_36096_);

            SimpleChemicalProcessorBlockEntity chemical = place(level, 420, ModBlocks.SIMPLE_CHEMICAL_PROCESSOR_BLOCK.get(), SimpleChemicalProcessorBlockEntity.class);
            // Tank 0 gets 2500 mB of water. One drain packet takes 1000 mB, which leaves the 1500
            // asserted below.
            chemical.getFluidTanks()[0].fill(new FluidStack(Fluids.f_76193_, 2500), IFluidHandler.FluidAction.EXECUTE);
            standAt(418);
            toServer(new ChemicalReactorDrainPacket(0, chemical.m_58899_()));
            assertEquals(1500, chemical.getFluidTanks()[0].getFluidAmount());

            IndustrialBatteryBlockEntity battery = place(level, 425, ModBlocks.INDUSTRIAL_BATTERY_BLOCK.get(), IndustrialBatteryBlockEntity.class);
            standAt(423);
            // The current flag is read first, so the test passes whatever value a freshly placed
            // battery starts with.
            boolean input = battery.inputToBattery;
            toServer(new IndustrialModeSwitchPacket(!input, battery.m_58899_()));
            assertEquals(!input, battery.inputToBattery);

            FluidSiphonBlockEntity siphon = place(level, 430, ModBlocks.FLUID_SIPHON_BLOCK.get(), FluidSiphonBlockEntity.class);
            standAt(428);
            // The packet carries only a position. Two sends flip the flag to air and back, so the
            // handler toggles it rather than setting a carried value.
            assertFalse(siphon.extractsAir);
            toServer(new SetModeToAirOrFluidPacket(siphon.m_58899_()));
            assertTrue(siphon.extractsAir);
            toServer(new SetModeToAirOrFluidPacket(siphon.m_58899_()));
            assertFalse(siphon.extractsAir);

            TokenGeneratorBlockEntity tokens = place(level, 435, ModBlocks.TOKEN_GENERATOR_BLOCK.get(), TokenGeneratorBlockEntity.class);
            tokens.tokenCount = 5;
            standAt(433);
            // The token menu is opened before PrintTokenPacket, which carries no position. After
            // the print, all 5 stored tokens sit as a stack of 5 token items in handler slot 1,
            // and the count is back to 0.
            toServer(new OpenPreviousMenuPacket(tokens.m_58899_()));
            assertInstanceOf(TokenGeneratorMenu.class, sender.f_36096_);
            toServer(new PrintTokenPacket());
            assertEquals(ModItems.TOKEN_ITEM.get(), tokens.itemStackHandler.getStackInSlot(1).m_41720_());
            assertEquals(5, tokens.itemStackHandler.getStackInSlot(1).m_41613_());
            assertEquals(0, tokens.tokenCount);

            BlockPos respawnPos = place(level, 440, ModBlocks.RESPAWN_POINT_BLOCK.get(), RespawnPointBlockEntity.class).m_58899_();
            standAt(438);
            // The first packet stores the spawn coordinates, with y at 65, one above the block at
            // 64. A second packet at the same position removes them, so the x key is gone.
            toServer(new SetOrRemoveSpawnPacket(respawnPos));
            assertEquals(440, sender.getPersistentData().m_128451_("appliedscience:respawn_point_x_"));
            assertEquals(65, sender.getPersistentData().m_128451_("appliedscience:respawn_point_y_"));
            toServer(new SetOrRemoveSpawnPacket(respawnPos));
            assertFalse(sender.getPersistentData().m_128441_("appliedscience:respawn_point_x_"));

            // --- server-bound: held tools ---
            standAt(445);
            sender.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(ModItems.HACKING_ITEM.get()));
            // The HUD field is cleared by hand here because this packet is server-bound. The text
            // checked below comes from the HackingItemInfoPacket the server sends back.
            mc.f_91065_.f_92990_ = null;
            toServer(new ChangeItemModePacket("targets_energy", "targets_items"));
            // The first argument ends up as the held item's selected mode.
            assertEquals("targets_energy", sender.m_21205_().m_41783_().m_128461_("appliedscience:selected_mode"));
            assertEquals("Siphoning Energy", mc.f_91065_.f_92990_.getString()); // its HackingItemInfoPacket reached the client

            // The block is stored on the held item's tag by registry id. The cancel packet removes
            // the key rather than leaving it empty.
            toServer(new SelectBlockPacket(Blocks.f_50652_));
            assertEquals("minecraft:cobblestone", sender.m_21205_().m_41783_().m_128461_("appliedscience:selected_block"));
            toServer(new CancelSelectedBlockPacket());
            assertFalse(sender.m_21205_().m_41783_().m_128441_("appliedscience:selected_block"));

            // This flag is stored in the player's persistent data, not on any item.
            toServer(new JetpackMovementPacket(true));
            assertTrue(sender.getPersistentData().m_128471_("appliedscience:should_jetpack_up"));

            // --- server-bound: nuclear armor ---
            ItemStack helmet = new ItemStack(ModItems.NUCLEAR_HELMET.get());
            // Each armor piece gets its upgrade flag on the stack tag before it is equipped. The
            // util packet for that slot then turns on the matching state, for example
            // helmet_NIGHT_VISION leading to helmet_night_vision_on.
            helmet.m_41784_().m_128379_("appliedscience:helmet_NIGHT_VISION", true);
            sender.m_8061_(EquipmentSlot.HEAD, helmet);
            toServer(new NuclearHelmetUtilPacket());
            assertTrue(sender.m_6844_(EquipmentSlot.HEAD).m_41783_().m_128471_("appliedscience:helmet_night_vision_on"));

            ItemStack chest = new ItemStack(ModItems.NUCLEAR_CHESTPLATE.get());
            chest.m_41784_().m_128379_("appliedscience:chestplate_HOVER_PACK", true);
            chest.m_41784_().m_128379_("appliedscience:chestplate_JETPACK", true);
            sender.m_8061_(EquipmentSlot.CHEST, chest);
            toServer(new NuclearChestplateUtilPacket());
            assertTrue(sender.m_6844_(EquipmentSlot.CHEST).m_41783_().m_128471_("appliedscience:should_hover"));
            // Velocity is zeroed so the jetpack's effect can be read directly: vertical speed is
            // exactly 0.2 afterwards.
            sender.m_20334_(0, 0, 0);
            toServer(new NuclearJetpackPacket());
            assertEquals(0.2, sender.m_20184_().f_82480_, 1e-9);

            ItemStack legs = new ItemStack(ModItems.NUCLEAR_LEGGINGS.get());
            legs.m_41784_().m_128379_("appliedscience:leggings_SPEED_BOOST", true);
            sender.m_8061_(EquipmentSlot.LEGS, legs);
            toServer(new NuclearLeggingsUtilPacket());
            assertTrue(sender.m_6844_(EquipmentSlot.LEGS).m_41783_().m_128471_("appliedscience:should_speed_boost"));

            ItemStack boots = new ItemStack(ModItems.NUCLEAR_BOOTS.get());
            boots.m_41784_().m_128379_("appliedscience:boots_FALL_ACCELERATOR", true);
            boots.m_41784_().m_128379_("appliedscience:boots_DOUBLE_JUMP", true);
            sender.m_8061_(EquipmentSlot.FEET, boots);
            // The boots carry two upgrades. The util packet sets the fall-impact flag in the
            // player's persistent data, and the double-jump packet marks double_jumped. Vertical
            // speed then reads 1.0, where it was 0.2 after the jetpack.
            toServer(new NuclearBootsUtilPacket());
            assertTrue(sender.getPersistentData().m_128471_("appliedscience:should_cause_impact_on_fall"));
            toServer(new NuclearDoubleJumpPacket());
            assertTrue(sender.getPersistentData().m_128471_("appliedscience:double_jumped"));
            assertEquals(1.0, sender.m_20184_().f_82480_, 1e-9);

            // --- client-bound: block entities and entities in the client level ---
            BlockPos cablePos = new BlockPos(450, 64, 0);
            // The sync packets look up their block entity in the client level, so the cable and
            // the pipe are placed there directly rather than on the server.
            clientLevel.m_7731_(cablePos, ModBlocks.TEST_CABLE.get().m_49966_(), 3);
            TestCableBlockEntity cable = assertInstanceOf(TestCableBlockEntity.class, clientLevel.m_7702_(cablePos));
            toClient(new CablePoweredSyncPacket(cablePos, true));
            assertTrue(cable.powered);

            BlockPos pipePos = new BlockPos(455, 64, 0);
            clientLevel.m_7731_(pipePos, ModBlocks.FLUID_PIPE_BLOCK.get().m_49966_(), 3);
            FluidPipeBlockEntity pipe = assertInstanceOf(FluidPipeBlockEntity.class, clientLevel.m_7702_(pipePos));
            toClient(new SideModeSyncPacket(pipePos, Direction.EAST, IPipeSidedConfigurable.PipeSideMode.OUTPUT));
            assertEquals(IPipeSidedConfigurable.PipeSideMode.OUTPUT, pipe.getSideModes().get(Direction.EAST));

            int localId = mc.f_91074_.m_19879_();
            // These packets carry an entity id that resolves to the local player in the client
            // level. Each is sent with true and then false, so the handler must both set and clear
            // the state.
            toClient(new GravityFlipPacket(true, localId));
            assertTrue(GravityHandler.isFlipped(mc.f_91074_));
            toClient(new GravityFlipPacket(false, localId));
            assertFalse(GravityHandler.isFlipped(mc.f_91074_));
            toClient(new BonkPacket(true, localId));
            assertTrue(BonkHandler.isBonked(mc.f_91074_));
            toClient(new BonkPacket(false, localId));
            assertFalse(BonkHandler.isBonked(mc.f_91074_));

            // ClientUsageData keeps the last reported usage issue in static fields, which are read
            // back here.
            toClient(new IssueWithUsagePacket(250, "energy"));
            assertEquals(250, ClientUsageData.requiredInt);
            assertEquals("energy", ClientUsageData.issueType);

            // --- client-bound: HUD messages ---
            assertEquals("water: 500/1000 mB", hudAfter(new FluidInfoPacket(500, 1000, "water")));
            assertEquals("Charge: 42.50%", hudAfter(new RailgunChargeShowPacket(42.5f)));
            assertEquals("Siphoning Items", hudAfter(new HackingItemInfoPacket(false)));
            assertEquals("Selected Block: STONE", hudAfter(new BlockInfoPacket("stone")));
            assertEquals("On, Energy: 7", hudAfter(new WallhackActivePacket(7, true)));
            assertEquals("⚠ You are a TARGET", hudAfter(new MalevolenceDirectorTargetPacket()));
            assertEquals("⚠ You are a TARGET", hudAfter(new MalevolenceDirectorTargetPacketNight()));
            assertEquals("⚠ WARNING HAZARDOUS CHEMICALS IN RADIUS", hudAfter(new ToxicityInfoPacket()));
            assertEquals("Set sound to Vine boom", hudAfter(new SoundSwitchPacket(3)));
            assertEquals("Selection made", hudAfter(new TimeRewinderInfoPacket(true)));
            assertEquals("Not enough energy! requires 300", hudAfter(new TimeRewinderCostInfoPacket(300)));
            assertEquals("Set weather to rain", hudAfter(new CheckWeatherPacket(false, true)));
            // The applied modifier is named by the first argument and the removed amplifier by the
            // second, with the other argument left empty. The removal text expected here ends in a
            // space.
            assertEquals("+Haste Applied", hudAfter(new ApplyOrRemoveModifierPacket("Haste", "", true)));
            assertEquals("-Focus Removed ", hudAfter(new ApplyOrRemoveAmplifierPacket("", "Focus", false)));
            hudAfter(new StopSoundPacket()); // stops the song; sound has nothing to show here
        } finally {
            SimpleChannel.clientPlayer = hostPlayer;
        }
    }

    @Test
    void jeiLaysOutEveryCategoryAndTheFurnaceTransferFillsTheFurnace() {
        ServerLevel level = Game.start().server.m_129880_(Level.f_46428_);
        RecipeManager recipes = level.m_7465_();
        // The iron-ore recipe is added only when the server has no smelting recipes at all. It
        // replaces the recipe list with the old list plus this one, so the furnace category and
        // the transfer below have something to cook.
        if (recipes.m_44013_(net.minecraft.world.item.crafting.RecipeType.f_44108_).isEmpty()) {
            // the game's smelting data: iron ore -> iron ingot in 200 t
            List<Recipe<?>> all = new ArrayList<>(recipes.m_44051_());
            all.add(new SmeltingRecipe(new ResourceLocation("minecraft", "iron_ingot_from_smelting_iron_ore"), "iron_ingot",
                    Ingredient.m_43929_(Items.f_41834_), new ItemStack(Items.f_42416_), 0.7F, 200));
            recipes.m_44024_(all);
        }

        // Runs the plugin's registration against the recorder, which keeps categories, recipes,
        // catalysts, layouts and transfers for the checks that follow.
        JeiRecorder jei = new JeiRecorder().run(new JEIPlugin());

        // There must be 16 categories. Each one needs at least one recipe and one catalyst.
        assertEquals(16, jei.categories.size());
        for (RecipeType<?> type : jei.categories.keySet()) {
            assertFalse(jei.getRecipes(type).isEmpty(), type + " has recipes");
            assertFalse(jei.catalysts.getOrDefault(type, List.of()).isEmpty(), type + " has a catalyst");
            // The recipe is an Object and the type a wildcard here, so the layout helper at the
            // end of the class does the unchecked cast.
            for (Object recipe : jei.getRecipes(type)) {
                // the solar panel shows its FE/t as a bar with a tooltip, not in slots
                if (type != SolarPanelRecipeCategory.RECIPE_TYPE)
                    assertFalse(layout(jei, type, recipe).getSlots().isEmpty(), type + " lays out " + recipe);
            }
        }

        // the drill's coolants and heads come from the mod's tag data
        DrillRecipe drill = (DrillRecipe) jei.getRecipes(DrillRecipeCategory.RECIPE_TYPE).get(0);
        assertEquals(3, drill.validCoolants().size());
        assertEquals(4, drill.validDrillHeads().size());

        // Finds the solid processor recipe whose first input slot holds an iron ingot first and
        // checks that its first output is the iron plate. orElseThrow fails the test if no such
        // layout exists.
        RecordedLayout plate = jei.getRecipes(SimpleSolidProcessorRecipeCategory.RECIPE_TYPE).stream()
                .map(r -> jei.layout(SimpleSolidProcessorRecipeCategory.RECIPE_TYPE, r))
                .filter(l -> ((ItemStack) l.getSlots(RecipeIngredientRole.INPUT).get(0).ingredients.get(0)).m_41720_() == Items.f_42416_)
                .findFirst().orElseThrow();
        assertEquals(ModItems.IRON_PLATE.get(), ((ItemStack) plate.getSlots(RecipeIngredientRole.OUTPUT).get(0).ingredients.get(0)).m_41720_());

        // the furnace transfer: JEI moves the recipe's input from the player's slots into the recipe slots
        JeiRecorder.Transfer transfer = jei.transfers.get(0);
        assertEquals(JEIPlugin.ELECTRIC_SMELTING, transfer.recipeType());
        BlockPos pos = new BlockPos(470, 64, 0);
        level.m_7731_(pos, ModBlocks.ELECTRIC_FURNACE_BLOCK.get().m_49966_(), 3);
        ElectricFurnaceBlockEntity furnace = assertInstanceOf(ElectricFurnaceBlockEntity.class, level.m_7702_(pos));
        IEnergyStorage energy = furnace.getCapability(ForgeCapabilities.ENERGY, null).orElse(null);
        // Energy goes in 1000 at a time until the storage accepts nothing more, so the buffer is
        // at capacity before cooking starts.
        while (energy.receiveEnergy(1000, false) > 0) { }
        ServerPlayer cook = new ServerPlayer(level, new BlockPos(468, 64, 0), -90f, "Cook");
        cook.m_150109_().m_36054_(new ItemStack(Items.f_41834_));
        // The cook holds a single iron ore. The menu made with container id 1 must be an instance
        // of the class the transfer names.
        ElectricFurnaceMenu menu = assertInstanceOf(ElectricFurnaceMenu.class, furnace.m_7208_(1, cook.m_150109_(), cook));
        assertTrue(transfer.containerClass().isInstance(menu));

        // The smelting recipe is chosen by testing its first ingredient against iron ore. Its
        // recorded input slot supplies the Ingredient that the slot search matches against.
        SmeltingRecipe smelting = jei.getRecipes(JEIPlugin.ELECTRIC_SMELTING).stream()
                .filter(r -> r.m_7527_().get(0).test(new ItemStack(Items.f_41834_))).findFirst().orElseThrow();
        Ingredient wanted = (Ingredient) jei.layout(JEIPlugin.ELECTRIC_SMELTING, smelting).getSlots(RecipeIngredientRole.INPUT).get(0).ingredients.get(0);
        Slot recipeSlot = menu.f_38839_.get(transfer.recipeSlotStart());
        // Walks the player slots the transfer names, moves the first match into the slot at
        // recipeSlotStart, and stops after one match.
        for (int i = transfer.inventorySlotStart(); i < transfer.inventorySlotStart() + transfer.inventorySlotCount(); i++) {
            Slot from = menu.f_38839_.get(i);
            if (wanted.test(from.m_7993_())) {
                recipeSlot.m_5852_(from.m_6201_(1));
                break;
            }
        }

        for (int tick = 0; tick < 101; tick++) level.tick(); // 100 t of cooking; the ingot comes out on the next tick
        // Output slot 1 must hold exactly one ingot, made from the single ore that was moved.
        ItemStack out = furnace.itemStackHandler.getStackInSlot(1);
        assertEquals(Items.f_42416_, out.m_41720_());
        assertEquals(1, out.m_41613_());
    }

    @SuppressWarnings("unchecked")
    private static <T> RecordedLayout layout(JeiRecorder jei, RecipeType<T> type, Object recipe) {
        // T is erased, so this cast checks nothing at run time. Any type mismatch shows up only
        // where jei.layout uses the recipe.
        return jei.layout(type, (T) recipe);
    }
}
