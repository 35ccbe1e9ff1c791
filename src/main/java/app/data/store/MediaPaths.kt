/*
 * Builds Storage object paths, each one starting with the user id and followed by a content-type
 * folder. For example, user u1 with image a.jpg gets the task image path "u1/task/image/a.jpg".
 */
package app.data.store

object MediaPaths {

    // HUNT
    fun huntImagePath(
        userId: String,
        imageId: String
    ): String = "$userId/hunt/$imageId"


    // TASK
    fun taskImagePath(
        userId: String,
        imageId: String,
    ): String = "$userId/task/image/$imageId"

    /**
     * This path sits next to the task image and video folders, under the same task prefix.
     */
    fun placeholderImagePath(
        userId: String,
        imageId: String,
    ): String = "$userId/task/placeholder/$imageId"

    fun taskVideoPath(
        userId: String,
        videoId: String,
    ): String = "$userId/task/video/$videoId"

    // TASKSET
    fun tasksetImagePath(
        userId: String,
        imageId: String,
    ): String = "$userId/taskset/$imageId"
}
