/*
 * Builds request path strings for a backend, grouped by area. Each function only drops its
 * arguments into a fixed template, with no encoding or checks.
 */
package app.data.store

object ApiPaths {
    fun contentPath(contentId: String): String = "/v1/denmark/generic/$contentId"

    object TaskSetPaths {
        fun taskSetsPath(userUid: String): String = "/v1/denmark/my/$userUid/taskSets"
    }

    object TreasureHuntPaths {
        fun huntSessionPath(id: String): String = "/v1/denmark/treasureHuntSessions/$id"

        fun sessionPath(huntSessionId: String, id: String): String = "/v1/denmark/treasureHuntSessions/$huntSessionId/sessions/$id"

        fun sessionsPath(id: String): String = "/v1/denmark/treasureHuntSessions/$id/sessions"
    }

    object UserPaths {
        /**
         * Unlike the other paths, this one has no leading slash and no version prefix.
         */
        fun userPath(userUid: String): String = "users/$userUid"
    }
}
