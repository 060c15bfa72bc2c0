package compat;

import emoji.EmojiListTable;

/** Flatbuffer table of one emoji (library copy of emoji2's MetadataItem). */
public class EmojiItemTable extends EmojiListTable {
}
