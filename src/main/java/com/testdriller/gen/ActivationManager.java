package com.testdriller.gen;

import java.util.List;

/**
 * Gives the activation key that an activation saved. This part of the program has no activation
 * step, so it makes and saves none.
 */
public class ActivationManager{
	private static final ActivationManager instance = new ActivationManager();
	
	public static ActivationManager getInstance(){
		return instance;
	}
	
	public String getActivationKey(){
		List<String> key = AppData.load(AppData.context,"activation_key");
		return key.isEmpty() ? null : key.get(0);
	}
}
