// Stand-in for Sceneform's Renderable, written for this project: what a Node shows. Nothing is rendered here; a node
// with a renderable can be tapped (see Scene).
package com.google.ar.sceneform.rendering;

public abstract class Renderable {
}
