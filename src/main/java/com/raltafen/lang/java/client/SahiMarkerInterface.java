/*
 * Empty marker interface: it declares no methods and holds no state.
 */
package com.raltafen.lang.java.client;

public interface SahiMarkerInterface{}
