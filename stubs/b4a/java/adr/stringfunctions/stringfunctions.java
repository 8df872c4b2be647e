// Stand-in for the StringFunctions library. _vv3 is handed the app's hidden text; no decoder is written,
// so the text comes back unchanged and main sets the API base from its setting afterwards.
package adr.stringfunctions;

public class stringfunctions {
    public String _vv3(String text) {
        return text;
    }
}
