// Stand-in for the SCAR adapter bundled with Unity Ads (com.unity3d.scar.adapter.common, names as minified), which no registry here serves.
package com.unity3d.scar.adapter.common;

/** Listener of a banner load; passed through by the code. */
public interface f_2 {
}
