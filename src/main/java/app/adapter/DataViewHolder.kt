package app.adapter

/**
 * Binds one item's data and its click listener at an adapter position.
 */
interface DataViewHolder<T> {

  /**
   * 数据绑定事件
   * @param data 数据
   */
  fun bindData(data: T)

  fun bindListener(listener: ItemClickListener<T>?, position: Int)
}
