/*
 * Builds a vertical list inside a given ScrollView. _initialize replaces the ScrollView's content
 * with a new vertical LinearLayout. _add appends a row view and records its value, and a tap on a
 * row goes through panel_click to the callback's ItemClick sub. Each row's tag holds its position
 * in _values, so rows and values are added and cleared together, as _add and _clear do.
 * _initialize must run before _add or _clear, because _pnl is only created there.
 */
package com.lordavel.bolero.moinhat.haynhat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * A scrolling list of row panels, each with a value. Tapping a row raises
 * <eventname>_ItemClick(index, value) on the callback module.
 */
public class clv_new extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lordavel.bolero.moinhat.haynhat.clv_new");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public android.widget.ScrollView _sv = null;
public android.widget.LinearLayout _pnl = null;
public anywheresoftware.b4a.objects.collections.List _values = null;
public Object _callback = null;
public String _eventname = "";
public String  _add(final android.view.View _p,Object _value) throws Exception{
// The tag is the list size before the add, so the first row gets 0 and the third gets 2.
// panel_click reads this tag back as the index into _values, so it must match the value's
// position.
_p.setTag(_values.getSize());
_values.Add(_value);
_p.setOnClickListener(new android.view.View.OnClickListener() {
public void onClick(android.view.View v) {
ba.raiseEvent(v,"panel_click");
}
});
_pnl.addView(_p);
return "";
}
public String  _class_globals() throws Exception{
_values = new anywheresoftware.b4a.objects.collections.List();
_eventname = "";
return "";
}
public String  _clear() throws Exception{
_pnl.removeAllViews();
_values.Clear();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname,android.widget.ScrollView _vsv) throws Exception{
innerInitialize(_ba);
_callback = _vcallback;
_eventname = _veventname;
_sv = _vsv;
_pnl = new android.widget.LinearLayout(_sv.getContext());
_pnl.setOrientation(android.widget.LinearLayout.VERTICAL);
// Removing any existing children first means a repeated _initialize leaves only the new container
// in the ScrollView.
_sv.removeAllViews();
_sv.addView(_pnl);
_values.Initialize();
return "";
}
public String  _panel_click() throws Exception{
int _index = 0;
_index = (int) (BA.ObjectToNumber(((android.view.View) anywheresoftware.b4a.keywords.Common.Sender(ba)).getTag()));
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,_callback,_eventname+"_ItemClick",(Object)(_index),_values.Get(_index));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
