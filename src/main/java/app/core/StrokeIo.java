package app.core;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes and reads strokes for serialization: a BasicStroke by its width, cap, join,
 * miter limit, dash array and dash phase, any other stroke as an object.
 */
final class StrokeIo {

	private StrokeIo() {
	}

	/**
	 * The flag written first tells read which layout follows, so write and read must keep the same
	 * fields in the same order.
	 */
	static void write(Stroke stroke, ObjectOutputStream out) throws IOException {
		boolean basic = stroke instanceof BasicStroke;
		out.writeBoolean(basic);
		if (!basic) {
			// A stroke that is not a BasicStroke must be serializable, or writeObject throws
			// NotSerializableException.
			out.writeObject(stroke);
			return;
		}
		BasicStroke s = (BasicStroke) stroke;
		out.writeFloat(s.getLineWidth());
		out.writeInt(s.getEndCap());
		out.writeInt(s.getLineJoin());
		out.writeFloat(s.getMiterLimit());
		// Written as an object because a solid stroke has a null dash array.
		out.writeObject(s.getDashArray());
		out.writeFloat(s.getDashPhase());
	}

	static Stroke read(ObjectInputStream in) throws IOException, ClassNotFoundException {
		if (!in.readBoolean()) {
			return (Stroke) in.readObject();
		}
		float width = in.readFloat();
		int cap = in.readInt();
		int join = in.readInt();
		float miterLimit = in.readFloat();
		float[] dash = (float[]) in.readObject();
		float dashPhase = in.readFloat();
		return new BasicStroke(width, cap, join, miterLimit, dash, dashPhase);
	}
}
