/*
 * Lists the team symbols, each with its chat prefix text, the banner layers that draw it and a
 * firework shape. Layers are stored in black and white, and getColoredPatterns swaps the white
 * layers for a team's dye, so one layout serves every colour. Prefix combines these with Colors
 * for its banners and fireworks.
 */
package eu.ixlalio.uhc.util.chat.color;

import eu.ixlalio.utils.objets.SymbolBank;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;

public enum Symbols {
	/**
	 * NONE has no text and no layers, so its banner is plain and its chat prefix is only the
	 * colour code.
	 */
	NONE("",new ArrayList<Pattern>(),Type.BALL),
	HEARTH(SymbolBank.HEARTH + " ", Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.RHOMBUS_MIDDLE), new Pattern(DyeColor.WHITE, PatternType.HALF_HORIZONTAL), new Pattern(DyeColor.BLACK, PatternType.CIRCLE_MIDDLE), new Pattern(DyeColor.WHITE, PatternType.TRIANGLE_TOP)), Type.BALL),
	SPADE("♣ ", Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.RHOMBUS_MIDDLE), new Pattern(DyeColor.WHITE, PatternType.HALF_HORIZONTAL_MIRROR), new Pattern(DyeColor.BLACK, PatternType.CIRCLE_MIDDLE), new Pattern(DyeColor.WHITE, PatternType.TRIANGLE_BOTTOM), new Pattern(DyeColor.BLACK, PatternType.TRIANGLE_BOTTOM), new Pattern(DyeColor.WHITE, PatternType.STRIPE_BOTTOM)), Type.BALL),
	SUN(SymbolBank.SUN + " ",Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.FLOWER)),Type.BALL_LARGE),
	DEATH(SymbolBank.DEATH + " ",Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.SKULL)),Type.CREEPER),
	STAR(SymbolBank.STAR + " ",Arrays.asList(new Pattern(DyeColor.WHITE, PatternType.STRIPE_MIDDLE), new Pattern(DyeColor.BLACK, PatternType.FLOWER), new Pattern(DyeColor.WHITE, PatternType.STRIPE_TOP), new Pattern(DyeColor.BLACK, PatternType.RHOMBUS_MIDDLE), new Pattern(DyeColor.WHITE, PatternType.TRIANGLE_BOTTOM), new Pattern(DyeColor.WHITE, PatternType.STRIPE_BOTTOM)),Type.STAR),
	CROSS(SymbolBank.CROSS + " ",Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.CROSS), new Pattern(DyeColor.WHITE, PatternType.CURLY_BORDER), new Pattern(DyeColor.WHITE, PatternType.CURLY_BORDER)),Type.STAR),
	SQUARE(SymbolBank.SQUARE + " ",Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.STRIPE_MIDDLE), new Pattern(DyeColor.BLACK, PatternType.STRIPE_MIDDLE), new Pattern(DyeColor.WHITE, PatternType.STRIPE_LEFT), new Pattern(DyeColor.WHITE, PatternType.STRIPE_RIGHT)),Type.STAR),
	LOZENGE(SymbolBank.LOZENGE + " ",Arrays.asList(new Pattern(DyeColor.BLACK, PatternType.RHOMBUS_MIDDLE)),Type.STAR);
	
	private String prefix;
	private List<Pattern> patterns;
	private Type type;
	
	/**
	 * Every prefix text except NONE's ends in a space, which separates the symbol from the team
	 * name that follows it.
	 */
	Symbols(String prefix, List<Pattern> patterns,Type type){
		this.prefix = prefix;
		this.patterns = patterns;
		this.type = type;
	}
	
	public String getPrefix(){
		return this.prefix;
	}
	
	public List<Pattern> getPatterns(){
		return this.patterns;
	}
	
	public Type getType(){
		return this.type;
	}
	
	public List<Pattern> getColoredPatterns(Colors color){
		ArrayList<Pattern> colorPatterns = new ArrayList<Pattern>();
		// Each layer keeps its pattern type, white layers take the colour's dye and every other
		// layer keeps its own. HEARTH with RED, for example, yields a black rhombus, a red half, a
		// black circle and a red top triangle, while LOZENGE has no white layer and stays
		// unchanged.
		this.patterns.forEach(pattern ->
			colorPatterns.add(new Pattern((pattern.getColor() == DyeColor.WHITE ? color.getSheep() : pattern.getColor()), pattern.getPattern()))
		);
		
		// A new list is built on each call, so this method leaves the stored layout unaltered.
		return colorPatterns;
	}
}
