package b.i.a;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The fragment base under shrunk names: W onCreate, a0 onCreateView, n the context, D a string. */
public class c_2 extends Fragment{
	@Override
	public void onCreate(Bundle savedState){
		super.onCreate(savedState);
		W(savedState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedState){
		return a0(inflater,container,savedState);
	}
	
	public void W(Bundle savedState){}
	
	public View a0(LayoutInflater inflater,ViewGroup container,Bundle savedState){
		return null;
	}
	
	public Context n(){
		return getContext();
	}
	
	public String D(int id){
		return getString(id);
	}
}
