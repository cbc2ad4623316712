// Stand-in for Sceneform's NodeParent, written for this project: what nodes can be attached to (the Scene or a Node).
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeParent {

    final List<Node> children = new ArrayList<>();

    public List<Node> getChildren() {
        return children;
    }
}
