/*
 * Holds shared string constants as interface fields, which Java makes public, static and final
 * anyway, so the explicit modifiers change nothing and callers read them without an instance.
 */
package com.tellalia.LearnSanskrit.utils;

public interface Constants {

	public static final String TEST_DEVICE = "392BCC2091989A3847EC0146D590CE0F";

	public static final String TBL_WORD_NAME = "word";
	public static final String TBL_HISTORY_NAME = "tbl_history";
	public static final String TBL_SAVED_NAME = "tbl_saved";

	public static final String CONTENT_WORD_ID = "word_id";
	public static final String CONTENT_HISTORY_ID = "history_id";
	public static final String CONTENT_SAVED_ID = "saved_id";
	public static final String CONTENT_CREATED_AT = "created_at";

}
