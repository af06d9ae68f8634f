/*
 * Paints a Swing progress bar as a rounded outline in the background color, with a rounded fill
 * shaded top to bottom from the foreground color, and the progress string drawn near the centre.
 * The preferred inner sizes give a 146×20 horizontal bar and its 20×146 vertical transpose.
 * Indeterminate painting is left to BasicProgressBarUI. All drawing goes through a copy of the
 * Graphics that is disposed at the end, so the stroke, hints and paint set here do not reach the
 * caller's Graphics.
 */
package app.core;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class GradientProgressBarUI extends BasicProgressBarUI {

	@Override
	protected Dimension getPreferredInnerVertical() {
		return new Dimension(20, 146);
	}
	
	@Override
	protected Dimension getPreferredInnerHorizontal() {
		return new Dimension(146, 20);
	}

	@Override
	protected void paintDeterminate(Graphics g, JComponent c) {
        String marker = ImageUtils.getKey();
        Graphics2D g2d = (Graphics2D) g.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        int thickness = 3;
        g2d.setStroke(new BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2d.setColor(progressBar.getBackground());
        g2d.setBackground(progressBar.getBackground());
        int barWidth = progressBar.getWidth();
        int height = progressBar.getHeight();
        // The outline is inset by half the stroke (integer 3/2 = 1), so the 3-pixel line stays
        // inside the component. An arc equal to the height gives fully round ends.
        g2d.draw(new RoundRectangle2D.Double(
                thickness / 2, thickness / 2, barWidth - thickness,
                height - thickness, height, height));
        // The fill sits two stroke widths inside each edge: a 20-pixel-high, 146-pixel-wide bar
        // gives diameter 8 and width 134.
        int diameter = height - thickness * 4;
        int width = barWidth - thickness * 4;
        double percent = progressBar.getPercentComplete();
        int x;
        // With a marker, the fill keeps the full inner width, and x only moves the gradient's
        // start to -1, 0 or 1 by the sign of percent.
        if (marker != null) {
            x = percent < 0.0 ? -1 : percent == 0.0 ? 0 : 1;
        } else {
            // clamp the completion ratio to [0, 1] before scaling the bar
            if (percent < 0.0) {
                percent = 0.0;
            } else if (percent > 1.0) {
                percent = 1.0;
            }
            // For example, 134 wide at 0.5 complete gives round(67.0) = 67 pixels of fill.
            width = (int) Math.round(width * percent);
            x = thickness * 2;
        }
        int y = thickness * 2;
        Point2D start = new Point2D.Double(x, y);
        // Start and end must differ, or LinearGradientPaint throws; height 12 gives diameter 0, so
        // the end is kept one pixel below the start then.
        Point2D end = new Point2D.Double(x, y + (diameter == 0 ? 1 : diameter));
        // Stops run from the base color at the top, to a brighter band a quarter of the way down,
        // to a darker bottom edge.
        float[] dist = {0.0f, 0.25f, 1.0f};
        Color[] colors = {progressBar.getForeground(), progressBar.getForeground().brighter(),
            progressBar.getForeground().darker()};
        LinearGradientPaint paint = new LinearGradientPaint(start, end, dist, colors);
        g2d.setPaint(paint);
        RoundRectangle2D value = new RoundRectangle2D.Double(
                thickness * 2, thickness * 2, width, diameter, diameter, diameter);
        g2d.fill(value);
        int xTxt;
        // The text starts 12 pixels left of centre, and its baseline is 5 pixels below the
        // vertical middle.
        xTxt = barWidth / 2 - 12;
        // If the text starts beyond the fill's right end less 5, it sits on the unfilled track, so
        // it takes the border color; otherwise it is white over the fill.
        if (marker == null && xTxt > value.getWidth() - 5.0) {
            g2d.setColor(ImageUtils.getBorderColor(0x2b));
        } else {
            g2d.setColor(Color.white);
        }
        g2d.drawString(progressBar.getString(), xTxt, height / 2 + 5);
        g2d.dispose();
  }

	@Override
	protected void paintIndeterminate(Graphics g, JComponent c) {
		super.paintIndeterminate(g, c);
	}
	
}
