// Stand-in for Sceneform's HitTestResult, written for this project: the node under a touch, or none.
package com.google.ar.sceneform;

public class HitTestResult {

    private final Node node;

    HitTestResult(Node node) {
        this.node = node;
    }

    /** Null when the touch hit no node. */
    public Node getNode() {
        return node;
    }
}
