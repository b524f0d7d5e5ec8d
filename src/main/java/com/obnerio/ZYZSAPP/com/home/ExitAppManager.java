/*
 * Holds one lazily created instance with an isExit flag that starts false, and creates the
 * instance under a class lock on first request.
 */
package com.obnerio.ZYZSAPP.com.home;

public class ExitAppManager {
	private Boolean isExit = false;
	private static ExitAppManager instance;

	public static ExitAppManager getInstance() {
		if (instance == null) {
			synchronized (ExitAppManager.class) {
				if (instance == null) {
					instance = new ExitAppManager();
				}
			}
		}
		return instance;
	}

	public void exitByDoubleClick() {

	}
}
