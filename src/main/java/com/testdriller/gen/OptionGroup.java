package com.testdriller.gen;

/** Holds the one selected option of a question. */
public class OptionGroup{
	public Object selected;
	
	public void reset(){
		selected = null;
	}
	
	public void setSelected(Object option){
		selected = option;
	}
}
