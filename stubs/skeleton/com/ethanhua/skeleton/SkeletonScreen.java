// Stand-in for com.ethanhua:skeleton 1.1.2, which no registry here serves.
package com.ethanhua.skeleton;

/** A placeholder shown over a view while its content loads. */
public interface SkeletonScreen {

    void show();

    /** Takes the placeholder away and gives the view its own content back. */
    void hide();
}
