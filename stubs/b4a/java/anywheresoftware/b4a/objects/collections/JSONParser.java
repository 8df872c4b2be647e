// Stand-in for B4A's JSON library, handing on to org.json: objects become Map.MyMap, arrays java.util.List.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject((Map.MyMap) convert(tokener.nextValue()));
        return m;
    }

    public List NextArray() throws JSONException {
        List l = new List();
        l.setObject((java.util.List<Object>) convert(tokener.nextValue()));
        return l;
    }

    private static Object convert(Object o) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject jo = (JSONObject) o;
            Map.MyMap m = new Map.MyMap();
            for (Iterator<String> keys = jo.keys(); keys.hasNext();) {
                String k = keys.next();
                m.put(k, convert(jo.get(k)));
            }
            return m;
        }
        if (o instanceof JSONArray) {
            JSONArray ja = (JSONArray) o;
            ArrayList<Object> l = new ArrayList<Object>();
            for (int i = 0; i < ja.length(); i++)
                l.add(convert(ja.get(i)));
            return l;
        }
        return o;
    }

    public static class JSONGenerator {
        private JSONArray array;

        public void Initialize2(List list) {
            array = new JSONArray(list.getObject());
        }

        public String ToString() {
            return array.toString();
        }
    }
}
