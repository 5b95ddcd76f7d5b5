/*
 * DEFAULT_LEVEL is computed once, when the interface is initialised, by initDefaultLevel, which
 * returns 0.
 */
package service.ipc.task;

public interface LogDefaults {

	 int DEFAULT_LEVEL = initDefaultLevel();

	static int initDefaultLevel() {
		return 0;
	}
}
