/*
 * Handles mouse events on title-bar labels and picks an action from each label's text. Each
 * handler reads the text from the event source and branches on its hash code. When the resource
 * name list is null, the handler also checks the text against a decoded string before acting. A
 * release either exits the program or iconifies the main window, while entering and leaving change
 * the label's background colour.
 */
package app.core;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class TitleLabelListener extends MouseAdapter {
	final TitleLabel titleLabel;

	TitleLabelListener(TitleLabel titleLabel) {
		this.titleLabel = titleLabel;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		// Fetched once per event: a null result selects the text-matching branch, and otherwise
		// any text with a nonzero hash goes straight to the shared action.
		String[] resourceArray = Resources.names();
		JLabel source = (JLabel) e.getSource();
		String value = source.getText();
		try {
			int hash = value.hashCode();
			if (resourceArray == null) {
				// The hash narrows the text to two cases, and equals on the decoded string then
				// rejects other texts that share that hash.
				switch (hash) {
					case 120: {
						// closes the application
						char[] chars = "\ub8cc\u4b3a".toCharArray();
						chars[0] ^= 0x1599;
						if (value.equals(StringDecoder.decode(chars, (short) 24928, (short) 2, true))) {
							System.exit(0);
						}
						return;
					}
					case 45: {
						char[] chars = "\u0668\u2d59".toCharArray();
						chars[0] ^= 0x7108;
						if (!value.equals(StringDecoder.decode(chars, (short) 20023, (short) 2, true))) {
							return;
						}
						break;
					}
					default:
						return;
				}
			} else if (hash == 0) {
				return;
			}
			// Reached from the second case or from the non-null branch; it iconifies the shared
			// main frame instead of closing it.
			MainWindow.frame().setState(Frame.ICONIFIED);
		} catch (DecodeException decodeException) {
			throw TitleLabelListener.rethrow(decodeException);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		String[] resourceArray = Resources.names();
		JLabel source = (JLabel) e.getSource();
		String value = source.getText();
		try {
			int hash = value.hashCode();
			if (resourceArray == null) {
				switch (hash) {
					case 120: {
						char[] chars = "\u35a0\u46a6".toCharArray();
						chars[0] ^= 0x19c;
						if (value.equals(StringDecoder.decode(chars, (short) 29305, 4, false))) {
							// Red marks hovering over the closing label, while the other case
							// falls through to border colour 7.
							source.setBackground(Color.RED);
						}
						return;
					}
					case 45: {
						char[] chars = "\u9afb\u4698".toCharArray();
						chars[0] ^= 0x5f90;
						if (!value.equals(StringDecoder.decode(chars, (short) 20728, 0, false))) {
							return;
						}
						break;
					}
					default:
						return;
				}
			} else if (hash == 0) {
				return;
			}
			source.setBackground(ImageUtils.getBorderColor(7));
		} catch (DecodeException decodeException) {
			throw TitleLabelListener.rethrow(decodeException);
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		String[] resourceArray = Resources.names();
		JLabel source = (JLabel) e.getSource();
		String value = source.getText();
		try {
			int hash = value.hashCode();
			if (resourceArray == null) {
				switch (hash) {
					case 120: {
						char[] chars = "\u8138\u2a3b".toCharArray();
						chars[0] ^= 0x71a7;
						// Both cases end at border colour 4, undoing whichever hover colour
						// mouseEntered set.
						if (value.equals(StringDecoder.decode(chars, (short) 20813, true, 5))) {
							source.setBackground(ImageUtils.getBorderColor(4));
						}
						return;
					}
					case 45: {
						char[] chars = "\ucc58\u7a2a".toCharArray();
						chars[0] ^= 0x7661;
						if (!value.equals(StringDecoder.decode(chars, (short) 16148, true, 5))) {
							return;
						}
						break;
					}
					default:
						return;
				}
			} else if (hash == 0) {
				return;
			}
			source.setBackground(ImageUtils.getBorderColor(4));
		} catch (DecodeException decodeException) {
			throw TitleLabelListener.rethrow(decodeException);
		}
	}

	/**
	 * Returns the exception unchanged, so each catch can be written as throw rethrow(...).
	 */
	private static DecodeException rethrow(DecodeException decodeException) {
		return decodeException;
	}
}
