/*
 * Describes a team tag either as fixed text or as a pairing of a colour with a symbol. A pair
 * becomes chat text, a patterned banner, a plain or mixed-colour banner, or fireworks. The static
 * pools hold nine colours and nine symbols, which makes 81 pairs. getNextPrefix and getRandom
 * choose a pair that no team in the team manager holds yet, and both fall back to dark grey with
 * no symbol.
 */
package eu.ixlalio.uhc.util.chat.color;

import static eu.ixlalio.uhc.util.chat.color.Colors.*;
import static eu.ixlalio.uhc.util.chat.color.Symbols.*;

import eu.ixlalio.uhc.UHC;
import eu.ixlalio.uhc.manager.teams.UHCTeam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BannerMeta;
import org.bukkit.inventory.meta.FireworkMeta;

public class Prefix {

	private final static Colors[] colors = { BLUE, RED, GREEN, YELLOW, AQUA, PINK, ORANGE, GRAY, PURPLE };
	/**
	 * Order matters, because getNextPrefix walks the symbols in its outer loop and the colours in
	 * its inner one, so the first nine picks are the NONE pairs from BLUE to PURPLE.
	 */
	private final static Symbols[] symbols = { NONE, HEARTH, SPADE, SUN, DEATH, STAR, CROSS, SQUARE, LOZENGE };

	private final Colors color;
	private final Symbols symbol;
	private String prefix;

	/**
	 * A text-only prefix leaves colour and symbol null, so the banner, firework and colour getters
	 * need the pair constructor instead.
	 */
	public Prefix(String prefix) {
		this.prefix = prefix;
		this.color = null;
		this.symbol = null;
	}

	public Prefix(Colors color, Symbols symbol) {
		this.color = color;
		this.symbol = symbol;
		// The empty text marks the pair form, which both name getters test before building text
		// from the colour and the symbol.
		this.prefix = "";
	}

	public String getPrefixName() {
		if (prefix != "") {
			return this.prefix;
		} else {
			// RED with NONE gives only the red chat code, and with a symbol it gives the code, the
			// symbol character and a space.
			return this.color.getText() + this.symbol.getPrefix();
		}
	}

	public String getTextName() {
		if (prefix != "") {
			return this.prefix;
		} else {
			// Appends the colour's display name, so RED with NONE reads as the red code followed
			// by Red.
			return this.getPrefixName() + this.color.getName();
		}
	}

	public Colors getColor() {
		return this.color;
	}

	public Symbols getSymbol() {
		return this.symbol;
	}

	public ItemStack getBanner() {
		ItemStack banner = new ItemStack(Material.BANNER, 1);
		BannerMeta m = (BannerMeta) banner.getItemMeta();

		// STAR is drawn on a black base, while every other symbol uses the team dye; in both cases
		// the symbol's white layers are recoloured to the team dye.
		if (this.symbol == STAR) {
			m.setBaseColor(DyeColor.BLACK);
		} else {
			m.setBaseColor(this.color.getSheep());
		}
		m.setPatterns(this.symbol.getColoredPatterns(this.color));
		banner.setItemMeta(m);

		return banner;
	}

	public ItemStack getBannerColor() {
		ItemStack banner = new ItemStack(Material.BANNER, 1);
		BannerMeta m = (BannerMeta) banner.getItemMeta();

		m.setBaseColor(this.color.getSheep());

		banner.setItemMeta(m);

		return banner;
	}

	public ItemStack getMelangedBannerColor(int numberColors) {
		ItemStack banner = new ItemStack(Material.BANNER, 1);
		BannerMeta m = (BannerMeta) banner.getItemMeta();

		ArrayList<DyeColor> colors = new ArrayList<DyeColor>();
		colors.add(this.color.getSheep());

		// Adds numberColors minus one random dyes that are not yet in the list, so all dyes
		// differ, and RED and DARK_RED count as one because they share a dye. A value of 1 or less
		// keeps only the team dye and adds no layers.
		for (int i = 0; i < numberColors - 1; i++) {
			Colors randomColor = Colors.getRandomColor();
			while (colors.contains(randomColor.getSheep()))
				randomColor = Colors.getRandomColor();
			colors.add(randomColor.getSheep());
		}

		ArrayList<PatternType> patterns = new ArrayList<>();
		patterns.add(PatternType.HALF_VERTICAL);
		patterns.add(PatternType.SQUARE_TOP_LEFT);
		patterns.add(PatternType.SQUARE_TOP_RIGHT);
		patterns.add(PatternType.SQUARE_BOTTOM_LEFT);
		patterns.add(PatternType.SQUARE_BOTTOM_RIGHT);
		// After the shuffle, the first dye becomes the base and each remaining dye takes the next
		// pattern type in list order. With five types at most six colours fit; numberColors 3, for
		// example, gives a base plus HALF_VERTICAL and SQUARE_TOP_LEFT layers.
		Collections.shuffle(colors);

		m.setBaseColor(colors.remove(0));

		for (DyeColor color : colors) {
			m.addPattern(new Pattern(color, patterns.remove(0)));
		}

		banner.setItemMeta(m);

		return banner;
	}

	public ItemStack getFirework() {
		ItemStack firework = new ItemStack(Material.FIREWORK, 64);
		FireworkMeta m = (FireworkMeta) firework.getItemMeta();

		// The symbol sets the burst shape and the colour's RGB value sets its colour; the stack
		// holds 64 rockets at flight power 2.
		m.addEffect(FireworkEffect.builder().with(this.symbol.getType()).withColor(this.color.getColor()).build());
		m.setPower(2);
		firework.setItemMeta(m);

		return firework;
	}

	public static List<Prefix> getAllPrefix() {
		ArrayList<Prefix> prefixs = new ArrayList<Prefix>();
		for (Symbols symbol : symbols) {
			for (Colors color : colors) {
				prefixs.add(new Prefix(color, symbol));
			}
		}
		return prefixs;
	}

	public static Prefix getNextPrefix() {
		for (Symbols symbol : symbols) {
			for (Colors color : colors) {
				boolean exists = false;
				for (UHCTeam team : UHC.getTeamManager().getTeams()) {
					// A pair counts as taken only when a single team holds both the same colour
					// and the same symbol.
					if (team.getPrefix().color.equals(color) && team.getPrefix().symbol.equals(symbol)) {
						exists = true;
						break;
					}
				}
				if (!exists) {
					return new Prefix(color, symbol);
				}
			}
		}
		// Reached only once all 81 pairs are held by teams.
		return new Prefix(DARK_GRAY, NONE);
	}

	public static Prefix getRandom() {
		Random random = new Random();
		// Makes up to 1000 independent random draws, so a taken pair can come up again and the
		// fallback is reached after 1000 misses.
		for (int i = 0; i < 1000; i++) {
			Colors color = colors[random.nextInt(colors.length)];
			Symbols symbol = symbols[random.nextInt(symbols.length)];
			boolean exists = false;
			for (UHCTeam team : UHC.getTeamManager().getTeams()) {
				if (team.getPrefix().color.equals(color) && team.getPrefix().symbol.equals(symbol)) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				return new Prefix(color, symbol);
			}
		}
		return new Prefix(DARK_GRAY, NONE);
	}
}
