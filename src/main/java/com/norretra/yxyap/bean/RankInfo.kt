package com.norretra.yxyap.bean

/**
 * The study ranking by total study time (seconds), most first; myRank is the current user's place
 * (1-based) and myStudyLength their time.
 */
data class RankInfo(
        val myRank: Int,
        val myStudyLength: Int,
        val rankList: List<Rank>
) {
    data class Rank(
            val rank: Int,
            val username: String,
            val deptName: String,
            val headimgurl: String,
            val studyLength: Int
    )
}
