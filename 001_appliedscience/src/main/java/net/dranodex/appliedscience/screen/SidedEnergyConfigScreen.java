/*
 * Lets the player cycle the energy mode of each of a block's six faces and jump to sibling
 * configuration menus. Widget setup first records the item form of each neighbouring block in
 * neighborStacks, then adds three invisible navigation buttons and six face buttons laid out as a
 * cross. Each face button reads its mode from the menu on every draw, colours itself with
 * modeColor and shows the neighbour's item on top. Clicking a face only sends the next mode to the
 * server, so the colour changes when the menu reports the new mode.
 */
package net.dranodex.appliedscience.screen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.dranodex.appliedscience.block.entity.BaseBlockEntity;
import net.dranodex.appliedscience.data.network.ModNetwork;
import net.dranodex.appliedscience.data.packet.OpenConfigPacket;
import net.dranodex.appliedscience.data.packet.OpenFluidConfigMenuPacket;
import net.dranodex.appliedscience.data.packet.OpenPreviousMenuPacket;
import net.dranodex.appliedscience.data.packet.SetModeDirectionPacket;
import net.dranodex.appliedscience.sound.ModSounds;

public class SidedEnergyConfigScreen extends AbstractContainerScreen<SidedEnergyConfigMenu> {

	private static final int GUI_BUTTON_SIZE = 22;
	private static final int GUI_BUTTON_HEIGHT = 24;
	/**
	 * Position of the configured block, taken once from the menu's block entity; the packets sent
	 * from the face buttons and the fluid and item buttons carry it.
	 */
	private final BlockPos pos;
	/**
	 * Collects the six face buttons; it is cleared at the start of widget setup so running setup
	 * again does not keep old buttons.
	 */
	private final List<Button> itemButtons = new ArrayList<>();
	private static final int BUTTON_SIZE = 16;

	/**
	 * Fill colours picked by modeColor; the top byte 0xFF makes them opaque.
	 */
	private static final int INPUT_COLOR = 0xFF3DDC84; // green
	private static final int OUTPUT_COLOR = 0xFFE0662E; // orange
	private static final int NONE_COLOR = 0xFF3A3A3A; // darkgray

	private static final ResourceLocation TEXTURE = new ResourceLocation("appliedscience", "textures/gui/sided_config_gui_energy.png");

	public SidedEnergyConfigScreen(SidedEnergyConfigMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		this.pos = menu.blockEntity.m_58899_();
		this.f_97726_ = 176;
		this.f_97727_ = 166;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// Neighbours are re-read before any button is built, because each face button draws its
		// icon from neighborStacks.
		itemButtons.clear();
		refreshNeighbors();

		// The fluid and item navigation buttons share the row at offset 137, each 22 wide and 24
		// high; their empty draw override leaves them as invisible click areas.
		Button fluidButton = new Button(
			f_97735_ + GUI_BUTTON_SIZE,
			f_97736_ + 137,
			GUI_BUTTON_SIZE,
			GUI_BUTTON_HEIGHT,
			Component.m_237119_(),
			b -> {
				Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
				ModNetwork.CHANNEL.sendToServer(new OpenFluidConfigMenuPacket(pos));
			}, Supplier::get) {
			public void m_87963_(GuiGraphics g, int mx, int my, float pt) {}
		};
		Button itemButton = new Button(
			f_97735_ + 133,
			f_97736_ +  137,
			GUI_BUTTON_SIZE,
			GUI_BUTTON_HEIGHT,
			Component.m_237119_(),
			b -> {
				Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
				ModNetwork.CHANNEL.sendToServer(new OpenConfigPacket(pos));
			}, Supplier::get) {
			public void m_87963_(GuiGraphics g, int mx, int my, float pt) {}
		};
		// 7-by-7 close control that asks the server to reopen the previous menu for this block.
		Button exitButton = new Button(
			f_97735_ + 85,
			f_97736_ + 3,
			7,
			7,
			Component.m_237119_(),
			b -> {
				Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
				ModNetwork.CHANNEL.sendToServer(new OpenPreviousMenuPacket(f_97732_.blockEntity.m_58899_()));
			}, Supplier::get) {
			public void m_87963_(GuiGraphics g, int mx, int my, float pt) {}
		};

		m_142416_(exitButton);
		m_142416_(fluidButton);
		m_142416_(itemButton);

		// Cross on a 22-pixel grid: north in the centre at (81, 71), west and east 22 to either
		// side, up 22 above and south 22 below; down sits diagonally at (59, 93).
		Button westButton = createButton(59, 71, BUTTON_SIZE, Direction.WEST);
		Button eastButton = createButton(103, 71, BUTTON_SIZE, Direction.EAST);
		Button northButton = createButton(81, 71, BUTTON_SIZE, Direction.NORTH);
		Button southButton = createButton(81, 93, BUTTON_SIZE, Direction.SOUTH);
		Button upButton = createButton(81, 49, BUTTON_SIZE, Direction.UP);
		Button downButton = createButton(59, 93, BUTTON_SIZE, Direction.DOWN);

		m_142416_(westButton);
		m_142416_(eastButton);
		m_142416_(northButton);
		m_142416_(southButton);
		m_142416_(upButton);
		m_142416_(downButton);
		itemButtons.add(westButton);
		itemButtons.add(eastButton);
		itemButtons.add(northButton);
		itemButtons.add(southButton);
		itemButtons.add(upButton);
		itemButtons.add(downButton);
	}

	/**
	 * Scales the red, green and blue bytes by factor and keeps alpha; e.g. OUTPUT_COLOR 0xFFE0662E
	 * at 0.7 turns 224, 102 and 46 into 156, 71 and 32, giving 0xFF9C4720. Expects factor from 0
	 * to 1 so each channel stays within 0 to 255.
	 */
	public static int darken(int color, float factor) {
		int a = (color >> 24) & 0xFF;
		int r = (color >> 16) & 0xFF;
		int g = (color >> 8) & 0xFF;
		int b = color & 0xFF;

		r = (int)(r * factor);
		g = (int)(g * factor);
		b = (int)(b * factor);

		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	/**
	 * Builds one square face button at the given offset from f_97735_ and f_97736_; its click
	 * cycles the mode of dir and its tooltip is the capitalised direction name.
	 */
	private Button createButton(int lPos, int tPos, int buttonSize, Direction dir) {
		Button b = new Button(
			f_97735_ + lPos,
			f_97736_ + tPos,
			buttonSize,
			buttonSize,
			Component.m_237119_(),
			btn -> onFaceClicked(dir),
			Supplier::get) {
			@Override
			protected void m_87963_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
				// The mode is looked up on each draw, not cached, so a change reported by the menu
				// shows without rebuilding the button.
				int color = modeColor(((SidedEnergyConfigMenu)f_97732_).getEnergySideMode(dir));

				// While f_93622_ is set, a white frame one pixel larger on each side (-1 is opaque
				// white) is filled first, and the mode colour drawn over it is darkened to 70%.
				if (this.f_93622_) {
					pGuiGraphics.m_280509_(
						this.m_252754_() - 1, this.m_252907_() - 1, this.m_252754_() + this.m_5711_() + 1, this.m_252907_() + this.m_93694_() + 1,
						-1
					);

					color = darken(color, 0.7F);
				}

				// Draw background
				pGuiGraphics.m_280509_(m_252754_(), m_252907_(), this.m_252754_() + this.m_5711_(), this.m_252907_() + this.f_93619_, color);

				// Null only when the level was missing during refreshNeighbors, leaving a plain
				// coloured face; with a 16-pixel button, (16 - 16) / 2 places the 16-pixel item at
				// offset 0.
				ItemStack stack = neighborStacks.get(dir);
				if (stack != null) {
					pGuiGraphics.m_280480_(stack, this.m_252754_() + (this.m_5711_() - 16) / 2, this.m_252907_() + (this.m_93694_() - 16) / 2);
				}
			}
		};

		String name = dir.m_122433_();
		// Upper-cases only the first character of the direction's name string.
		String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		b.m_257544_(Tooltip.m_257550_(Component.m_237113_(capitalized)));
		return b;
	}

	@Override
	protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {}

	@Override
	protected void m_7286_(GuiGraphics pGuiGraphics, float pPartialTick, int pMouseX, int pMouseY) {
		// Copies the f_97726_ by f_97727_ region from the top-left corner of TEXTURE.
		pGuiGraphics.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
	}

	private final Map<Direction, ItemStack> neighborStacks = new HashMap<>();

	/**
	 * Records the item of the block on each of the six sides of pos, once per widget setup, so
	 * later changes to those blocks show only after setup runs again. Returns without touching the
	 * map if the block entity has no level.
	 */
	private void refreshNeighbors() {
		Level level = f_97732_.blockEntity.m_58904_();

		if (level == null)
			return;

		for (Direction dir : Direction.values()) {
			BlockPos neighborPos = pos.m_121945_(dir);
			BlockState neighborState = level.m_8055_(neighborPos);
			neighborStacks.put(dir, new ItemStack(neighborState.m_60734_().m_5456_()));
		}
	}


	/**
	 * Steps to the next SideMode in declaration order, wrapping the last constant back to the
	 * first, and sends it to the server without changing anything locally.
	 */
	public void onFaceClicked(Direction dir) {
		BaseBlockEntity.SideMode[] modes = BaseBlockEntity.SideMode.values();
		BaseBlockEntity.SideMode current = ((SidedEnergyConfigMenu)f_97732_).getEnergySideMode(dir);
		Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.GUI_BUTTON_PRESS.get(), 1.0F, 1.0F));
		BaseBlockEntity.SideMode next = modes[(current.ordinal() + 1) % modes.length];
		ModNetwork.CHANNEL.sendToServer(new SetModeDirectionPacket(pos, next, dir, false, true));
	}

	@Override
	public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
		// m_280273_ is drawn before super so everything super draws lands on top of it.
		this.m_280273_(g);
		super.m_88315_(g, mx, my, pt);
	}

	/**
	 * INPUT is green, OUTPUT is orange and every other mode is dark grey.
	 */
	private static int modeColor(BaseBlockEntity.SideMode mode) {
		return switch (mode) {
			case INPUT -> INPUT_COLOR;
			case OUTPUT -> OUTPUT_COLOR;
			default -> NONE_COLOR;
		};
	}
}
