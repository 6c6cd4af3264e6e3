// Stand-in for Create's ScrollValueBehaviour.
package com.simibubi.create.foundation.blockEntity.behaviour.scrollValue;

public class ScrollValueBehaviour {
    public int value;
}
