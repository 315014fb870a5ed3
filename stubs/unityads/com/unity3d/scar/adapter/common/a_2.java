// Stand-in for the SCAR adapter bundled with Unity Ads (com.unity3d.scar.adapter.common, names as minified), which no registry here serves.
package com.unity3d.scar.adapter.common;

/** Groups the asynchronous signal requests of one collection round; passed through by the code. */
public final class a_2 {
}
