/*
 * Remembers one selected option object; reset clears it to null.
 */
package com.testdriller.gen;

public class OptionGroup{
	public Object selected;
	
	public void reset(){
		selected = null;
	}
	
	public void setSelected(Object option){
		selected = option;
	}
}
