// Stand-in for WorldGuard's error when regions can't be saved.
package com.sk89q.worldguard.protection.databases;

public class ProtectionDatabaseException extends Exception {
	public ProtectionDatabaseException(Throwable cause) { super(cause); }
}
