/*
 * Empty final marker class with no members or behaviour of its own.
 */
package co.garrebex.remote.vizio.activity;

public final class App_ComponentTreeDeps {}
