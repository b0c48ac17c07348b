/*
 * Ties each team colour to a block value, a sheep and banner dye, an ampersand chat code and an
 * RGB colour. Helpers format the colour for display and look a constant back up by block value or
 * by dye.
 */
package eu.ixlalio.uhc.util.chat.color;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.DyeColor;

public enum Colors {
	WHITE(0,DyeColor.WHITE,"&f",Color.WHITE),
	ORANGE(1,DyeColor.ORANGE,"&6",Color.ORANGE),
	MAGENTA(2,DyeColor.MAGENTA,"&5",Color.fromRGB(238, 130, 238)),
	AQUA(3,DyeColor.LIGHT_BLUE,"&b",Color.AQUA),
	YELLOW(4,DyeColor.YELLOW,"&e",Color.YELLOW),
	GREEN(5,DyeColor.LIME,"&a",Color.LIME),
	PINK(6,DyeColor.PINK,"&d",Color.FUCHSIA),
	DARK_GRAY(7,DyeColor.GRAY,"&8",Color.GRAY),
	GRAY(8,DyeColor.SILVER,"&7",Color.SILVER),
	CYAN(9,DyeColor.CYAN,"&3",Color.TEAL),
	PURPLE(10,DyeColor.PURPLE,"&5",Color.PURPLE),
	BLUE(11,DyeColor.BLUE,"&9",Color.BLUE),
	BROWN(12,DyeColor.BROWN,"&6",Color.MAROON),
	DARK_GREEN(13,DyeColor.GREEN,"&2",Color.GREEN),
	RED(14,DyeColor.RED,"&c", Color.RED),
	/**
	 * DARK_RED reuses RED's block value 14 and its dye, so a lookup by either of those values
	 * finds RED, which is declared first.
	 */
	DARK_RED(14,DyeColor.RED,"&4", Color.fromRGB(139, 0, 0)),
	BLACK(15,DyeColor.BLACK,"&0",Color.BLACK);
	
	private String msg;
	private int block;
	private DyeColor sheep;
	private Color color;

	Colors(int block, DyeColor sheep,String msg, Color color){
		this.block = block;
		this.sheep = sheep;
		this.msg = msg;
		this.color = color;
	}
	
	public String getName(){
		String str = this.name();
		
		// Capitalises only the first letter, so DARK_GRAY becomes Dark_gray and keeps its
		// underscore.
		return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
	}
	
	public String getBrut() {
		return this.msg;
	}
	
	public String getText(){
		// Turns each ampersand code into the section-sign code that chat renders, so &c becomes
		// the red chat code.
		return ChatColor.translateAlternateColorCodes('&', this.msg);
	}
		
	public int getBlockInt() {
		return this.block;
	}
	
	public short getBlock() {
		// The stored values run from 0 to 15, so the narrowing to short loses nothing.
		return (short) this.block;
	}
	
	public DyeColor getSheep() {
		return this.sheep;
	}
	
	public Color getColor() {
		return this.color;
	}
	
	public static Colors getRandomColor(){
		return Colors.values()[new Random().nextInt(Colors.values().length)];
	}
	
	public static Colors getColorWithBlock(short block){
		// Returns the first match in declaration order.
		for(Colors color : Colors.values()){
			if(color.getBlock() == block){
				return color;
			}
		}
		// Any value with no match, such as 20, falls back to RED.
		return Colors.RED;
	}
	
	public static Colors getColorWithSheep(DyeColor color){
		for(Colors col : Colors.values()){
			// DyeColor.RED matches RED before DARK_RED, so this lookup never returns DARK_RED.
			if(col.getSheep() == color){
				return col;
			}
		}
		return Colors.RED;
	}
}
