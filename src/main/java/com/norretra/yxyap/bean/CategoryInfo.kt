package com.norretra.yxyap.bean

/**
 * A parent knowledge type with its child types; ids are what getKnowledgeList filters by
 * (parentid for the parent, childId for a child).
 */
data class CategoryInfo(
        val id: Int,
        val name: String,
        val childList: List<Child>
) {
    data class Child(
            val id: Int,
            val name: String
    )
}
