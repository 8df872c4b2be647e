// Stand-in for B4A's IntentWrapper (Core library): an Intent as a B4A object.
package anywheresoftware.b4a.objects;

import android.content.Intent;

public class IntentWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Intent> {
}
