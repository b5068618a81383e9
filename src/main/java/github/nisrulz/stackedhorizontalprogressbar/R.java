package github.nisrulz.stackedhorizontalprogressbar;

public final class R {
	public static final class color {
		public static final int colorAccent = 2131623963;
		public static final int colorPrimary = 2131623970;
		public static final int colorPrimaryDark = 2131623971;
		public static final int shpbr_background = 2131624031;
		public static final int shpbr_primary_progress = 2131624032;
		public static final int shpbr_secondary_progress = 2131624033;
	}

	public static final class drawable {
		public static final int stacked_horizontal_progress = 2130837722;
	}
}
