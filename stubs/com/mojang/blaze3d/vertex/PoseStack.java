// Stand-in of the host (Minecraft): a stack of scales applied to what is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<float[]> stack = new ArrayDeque<>();
    private float[] scale = { 1, 1 };

    public void m_85836_() {
        stack.push(scale.clone());
    }

    public void m_85841_(float x, float y, float z) {
        scale[0] *= x;
        scale[1] *= y;
    }

    public void m_85849_() {
        scale = stack.pop();
    }

    public int[] apply(int x, int y) {
        return new int[] { Math.round(x * scale[0]), Math.round(y * scale[1]) };
    }
}
