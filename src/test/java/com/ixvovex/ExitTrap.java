/*
 * Installs a SecurityManager for the length of one run that allows every permission but throws on
 * exit. It restores the previous manager in finally, and returns true only when that exception
 * escaped the runnable.
 */
package com.ixvovex;

import java.security.Permission;

/** Runs a piece of the game with System.exit trapped, and tells whether it was called. */
final class ExitTrap {
	static boolean exits(Runnable game) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			game.run();
			return false;
		} catch (SecurityException exit) {
			return true;
		} finally {
			System.setSecurityManager(old);
		}
	}
}
