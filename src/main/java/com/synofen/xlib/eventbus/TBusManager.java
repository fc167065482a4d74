/*
 * Gives every caller the same single MainThreadBus, typed as an Otto Bus; the private constructor
 * blocks instances.
 */
package com.synofen.xlib.eventbus;

import com.squareup.otto.Bus;
import com.synofen.xlib.eventbus.otto.MainThreadBus;

public class TBusManager{
	
	private static final MainThreadBus bus = new MainThreadBus();

	private TBusManager(){}
	
	public static Bus getBus(){
		return bus;
	}

}
