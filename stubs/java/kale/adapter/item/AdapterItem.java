// Stand-in for the unserved CommonAdapter library's item type. The app only names the type
// (kale.adapter.util.IAdapter.createItem) and calls none of its members, so it has none here.
package kale.adapter.item;

public interface AdapterItem<T> {
}
