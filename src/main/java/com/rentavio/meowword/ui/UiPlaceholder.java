package com.rentavio.meowword.ui;

/**
 * Package-private with no members, so it is visible only inside com.rentavio.meowword.ui.
 */
class UiPlaceholder {
}
