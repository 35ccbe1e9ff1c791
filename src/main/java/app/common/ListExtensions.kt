/*
 * Reports whether a session list holds two or more sessions.
 */
package app.common

import nodes.woopapp.domain.model.UserSession

fun List<UserSession>.hasMoreThanOne(): Boolean {
	return size > 1
}
