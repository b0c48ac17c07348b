/*
 * Keeps one named player statistic as three values: an initial value, a global value and a current
 * value, all held as Object and read back through casting getters. Each constructor registers the
 * new instance in the given PlayerInfos stat list, so building one is enough for it to be tracked.
 * getTotal merges global and current according to the isTotal and isCompare flags.
 */
package eu.ixlalio.uhc.manager.players.config;

public class Stat {

	// Variables

	private String name;
	private Object init;
	private Object global;
	private Object current;
	private int statType;
	private boolean isTotal;
	private boolean isCompare;

	// Constructeur

	public Stat(PlayerInfos infos, String name, Object init, int statType, boolean isTotal, boolean isCompare) {
		// The init value seeds global and current too, and the list add runs only once every field
		// is set.
		this.name = name;
		this.init = init;
		this.global = init;
		this.current = init;
		this.statType = statType;
		this.isTotal = isTotal;
		this.isCompare = isCompare;

		infos.getStats().add(this);
	}

	public Stat(PlayerInfos infos, String name, Object init, int statType, boolean isTotal) {
		this(infos, name, init, statType, isTotal, false);
	}

	public Stat(PlayerInfos infos, String name, Object init, int statType) {
		this(infos, name, init, statType, true, false);
	}

	public Stat(PlayerInfos infos, String name, Object init) {
		this(infos, name, init, 0, true, false);
	}

	public Stat(PlayerInfos infos, String name) {
		// The bare 0 is boxed to Integer, so the int getters and the add and remove methods work
		// on such a stat from the start.
		this(infos, name, 0, 0, true, false);
	}

	// Réinitialiser la variable

	public void reset(Object value) {
		this.init = value;
		this.global = value;
		this.current = value;
	}

	public void reset() {
		// Puts global and current back to init, which itself stays as it was.
		reset(init);
	}

	// Nom

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// Variable initiale

	public Object getInit() {
		return init;
	}

	public void setInit(Object init) {
		this.init = init;
	}

	// Variable globale

	public Object getGlobal() {
		return global;
	}

	public int getGlobalInt() {
		// Unboxing cast: global must hold an Integer, otherwise a ClassCastException is thrown;
		// the double and String getters follow the same rule.
		return (int) global;
	}

	public double getGlobalDouble() {
		return (double) global;
	}

	public String getGlobalString() {
		return (String) global;
	}

	public void setGlobal(Object global) {
		this.global = global;
		// A stat that is not a total (name, language, elo...) is saved and read as its current value.
		if (!isTotal) this.current = global;
	}

	public void addGlobalInt(int value) {
		// Current is left untouched here, even for a stat that is not a total.
		this.global = getGlobalInt() + value;
	}

	public void removeGlobalInt(int value) {
		this.global = getGlobalInt() - value;
	}

	// Variable actuelle

	public Object getCurrent() {
		return this.current;
	}

	public int getCurrentInt() {
		return (int) current;
	}

	public double getCurrentDouble() {
		return (double) current;
	}

	public String getCurrentString() {
		return (String) current;
	}

	public void setCurrent(Object current) {
		this.current = current;
	}

	public void addCurrentInt(int value) {
		this.current = getCurrentInt() + value;
	}

	public void removeCurrentInt(int value) {
		this.current = getCurrentInt() - value;
	}

	// Valeur total

	public Object getTotal() {
		if (isCompare) {
			// Both getters cast, so global must share current's type. Example: global 8 and
			// current 5 return 8; when current is higher, nothing is returned here and the checks
			// below run.
			if (current instanceof Integer && getGlobalInt() > getCurrentInt()) {
				return getGlobalInt();
			} else if (current instanceof Double && getGlobalDouble() > getCurrentDouble()) {
				return getGlobalDouble();
			}
		} if (!isTotal) {
			return getCurrent();
		} if (current instanceof Integer) {
			// Global 10 plus current 3 gives 13; a String total returns global alone.
			return getGlobalInt() + getCurrentInt();
		} else if (current instanceof Double) {
			return getGlobalDouble() + getCurrentDouble();
		} else if (current instanceof String) {
			return getGlobal();
		}
		return getCurrent();
	}

	// Type de la statistique (0 = serveur, 1 = hôte du serveur, 2 = global)

	public int getStatType() {
		return statType;
	}

	public boolean isGlobal() {
		return statType == 2;
	}

	public boolean isServerHost() {
		return statType == 1;
	}

	public boolean isServerStat() {
		return statType == 0;
	}

	public boolean isTotal() {
		return isTotal;
	}

	public boolean isCompare() {
		return isCompare;
	}

}
