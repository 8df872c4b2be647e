// Stand-in for the jSoup library for B4A, handing on to org.jsoup: elements come back as their HTML.
package uk.co.gingerscrack.jSoup;

import anywheresoftware.b4a.objects.collections.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

public class jSoup {
    /** The element's HTML, or "" when the page has no element with that id. */
    public static String getElementByID(String html, String id) {
        Element e = Jsoup.parse(html).getElementById(id);
        return e == null ? "" : e.outerHtml();
    }

    public static List getElementsByTag(String html, String tag) {
        List l = new List();
        l.Initialize();
        for (Element e : Jsoup.parse(html).getElementsByTag(tag))
            l.Add(e.outerHtml());
        return l;
    }

    public static List selectorElementAttr(String html, String selector, String attribute) {
        List l = new List();
        l.Initialize();
        for (Element e : Jsoup.parse(html).select(selector))
            l.Add(e.attr(attribute));
        return l;
    }
}
