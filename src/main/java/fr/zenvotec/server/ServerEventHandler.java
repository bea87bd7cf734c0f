/*
 * Single-instance enum that ServerProxy registers on the Forge event bus; it declares no handler
 * methods.
 */
package fr.zenvotec.server;

public enum ServerEventHandler {
	INSTANCE;
	
}
