/* Stand-in for the Cocos2d-x engine: there is no JS engine here, scripts are only recorded and printed. */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {
    public static final List<String> scripts = Collections.synchronizedList(new ArrayList<>());

    public static int evalString(String script) {
        scripts.add(script);
        System.out.println("JS <- " + script);
        return 0;
    }
}
