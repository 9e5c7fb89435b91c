package alsarex.com.samodule.index.tab.self_check.list.dao

/** A list row as the duplicate row click (index/adapter/SelfCheckItemClickListener) opens it. */
class Data(var id: Int, var stateId: Int)
