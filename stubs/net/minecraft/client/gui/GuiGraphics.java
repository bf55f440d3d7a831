// Stand-in of the host (Minecraft): records what would be drawn, so a run or a test can read it. Text is
// kept as "x,y text" at its on-screen position; fills as {x1, y1, x2, y2, argb}.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        fills.add(new int[] { x1, y1, x2, y2, color });
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        int[] at = pose.apply(x, y);
        texts.add(at[0] + "," + at[1] + " " + text);
        return at[0] + text.length() * 6;
    }

    public PoseStack m_280168_() {
        return pose;
    }
}
