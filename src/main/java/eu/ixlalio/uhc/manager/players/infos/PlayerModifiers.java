/*
 * Holds seven integer settings for one player. Each has a getter, a change method that stores any
 * value and returns it, and a switch method that steps it through a fixed cycle.
 */
package eu.ixlalio.uhc.manager.players.infos;

public class PlayerModifiers {

	private int naturelRegeneration = -1;
	private int diamondArmorLimit = -1;
	private int giveDiamondPickaxe = 0;
	private int protectionDiamond = -1;
	private int protectionIron = -1;
	private int sharpnessDiamond = -1;
	private int sharpnessIron = -1;

	public int getNaturelRegeneration() {
		return this.naturelRegeneration;
	}

	/**
	 * No range check: any int is stored.
	 */
	public int changeNaturelRegeneration(int value) {
		this.naturelRegeneration = value;
		return this.naturelRegeneration;
	}

	/**
	 * Postfix increment returns the old value: from -1 the field becomes 0 but -1 is returned, and
	 * from 0 it becomes 1 while 0 is returned. Only at 1 is the returned value, -1, the new one,
	 * so read the getter for the new value.
	 */
	public int switchNaturelRegeneration() {
		if (this.naturelRegeneration == 1) {
			this.naturelRegeneration = -1;
			return this.naturelRegeneration;
		}
		return this.naturelRegeneration++;
	}

	public int getDiamondArmorLimit() {
		return this.diamondArmorLimit;
	}

	public int changeDiamondArmorLimit(int value) {
		this.diamondArmorLimit = value;
		return this.diamondArmorLimit;
	}

	public int switchDiamondArmorLimit() {
		// Cycles from -1 through 4 and back to -1. A value set through changeDiamondArmorLimit
		// above 4, such as 7, never equals 4 and keeps rising.
		if (this.diamondArmorLimit == 4) {
			this.diamondArmorLimit = -1;
			return this.diamondArmorLimit;
		}
		return this.diamondArmorLimit++;
	}

	public int getGiveDiamondPickaxe() {
		return this.giveDiamondPickaxe;
	}

	public int changeGiveDiamondPickaxe(int value) {
		this.giveDiamondPickaxe = value;
		return this.giveDiamondPickaxe;
	}

	public int switchGiveDiamondPickaxe() {
		// Cycles between 0 and 1; from 0 it stores 1 but returns 0.
		if (this.giveDiamondPickaxe == 1) {
			this.giveDiamondPickaxe = 0;
			return this.giveDiamondPickaxe;
		}
		return this.giveDiamondPickaxe++;
	}

	public int getProtectionDiamond() {
		return this.protectionDiamond;
	}

	public int changeProtectionDiamond(int value) {
		this.protectionDiamond = value;
		return this.protectionDiamond;
	}

	public int switchProtectionDiamond() {
		if (this.protectionDiamond == 4) {
			this.protectionDiamond = -1;
			return this.protectionDiamond;
		}
		return this.protectionDiamond++;
	}

	public int getProtectionIron() {
		return this.protectionIron;
	}

	public int changeProtectionIron(int value) {
		this.protectionIron = value;
		return this.protectionIron;
	}

	public int switchProtectionIron() {
		if (this.protectionIron == 4) {
			this.protectionIron = -1;
			return this.protectionIron;
		}
		return this.protectionIron++;
	}

	public int getSharpnessDiamond() {
		return this.sharpnessDiamond;
	}

	public int changeSharpnessDiamond(int value) {
		this.sharpnessDiamond = value;
		return this.sharpnessDiamond;
	}

	public int switchSharpnessDiamond() {
		// Same scheme with an upper bound of 5, so the cycle runs from -1 through 5.
		if (this.sharpnessDiamond == 5) {
			this.sharpnessDiamond = -1;
			return this.sharpnessDiamond;
		}
		return this.sharpnessDiamond++;
	}

	public int getSharpnessIron() {
		return this.sharpnessIron;
	}

	public int changeSharpnessIron(int value) {
		this.sharpnessIron = value;
		return this.sharpnessIron;
	}

	public int switchSharpnessIron() {
		if (this.sharpnessIron == 5) {
			this.sharpnessIron = -1;
			return this.sharpnessIron;
		}
		return this.sharpnessIron++;
	}

}
