/*
 * Orders map cluster items by status, by last status time or by name, ascending or descending.
 * getInstance hands out one shared comparator per type-and-order pair, held in a static map keyed
 * by the two enum names, so callers reuse instances. compare places nulls first, then runs the
 * comparison for the chosen type and negates its result for DESC.
 */
package com.dravenex.carsafe.tools;

import com.dravenex.carsafe.mapcluster.ClusterItem;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/*
 * 排序比较器，按排序类型与顺序缓存实例
 *
 */
public class CachedComparator implements Comparator<ClusterItem> {
    // 静态缓存
    private static final Map<String, CachedComparator> cache = new HashMap<>();
    private final SortType sortType;
    private final SortOrder sortOrder;

    // 私有构造器：禁止外部实例化
    private CachedComparator(SortType sortType, SortOrder sortOrder) {
        this.sortType = sortType;
        this.sortOrder = sortOrder;
    }

    // 工厂方法：基于参数缓存实例
    public static CachedComparator getInstance(SortType type, SortOrder order) {
        // Builds a key such as "TIME|DESC". Enum names contain no '|', so each pair maps to
        // exactly one key.
        String key = type.name() + "|" + order.name();
        return cache.computeIfAbsent(key, k -> new CachedComparator(type, order));
    }

    @Override
    public int compare(ClusterItem o1, ClusterItem o2) {
        if (o1 == o2) return 0;
        // Nulls sort last under ASC and first under DESC; their sign is set here and is not
        // negated again below.
        if (o1 == null) return sortOrder == SortOrder.ASC ? 1 : -1;
        if (o2 == null) return sortOrder == SortOrder.ASC ? -1 : 1;

        int result;
        switch (sortType) {
            case STATUS: result = compareStatustamps(o1, o2); break;
            case TIME: result = compareTimestamps(o1, o2); break;
            case NAME: result = compareNames(o1, o2); break;
            default: throw new IllegalStateException("未知排序类型");
        }
        return sortOrder == SortOrder.ASC ? result : -result;
    }

    /**
     * A lower status sorts before a higher one under ASC. Ties are broken by time, newest first
     * under ASC: status 1 or 2 uses the last status time, and any other status uses the last
     * signal time. For example, two items with status 3 and signal times 100 and 200 put the 200
     * item first.
     */
    private int compareStatustamps(ClusterItem a, ClusterItem b) {
        if (a.getStatus() > b.getStatus()) {
            return 1;
        } else if (a.getStatus() < b.getStatus()) {
            return -1;
        }
        else {
            if(a.getStatus() == 1 || a.getStatus() ==2){
                if (a.getLastStsTime() < b.getLastStsTime()) {
                    return 1;
                } else if (a.getLastStsTime() > b.getLastStsTime()) {
                    return -1;
                } else {
                    return 0;
                }
            }else{
                if (a.getLastSignalTime() < b.getLastSignalTime()) {
                    return 1;
                } else if (a.getLastSignalTime() > b.getLastSignalTime()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }




    }
    // 具体比较逻辑：时间排序
    private int compareTimestamps(ClusterItem a, ClusterItem b) {

        // A larger time comes first, so ASC means newest first here and DESC means oldest first.
        if (a.getLastStsTime() < b.getLastStsTime()) {
            return 1;
        } else if (a.getLastStsTime() > b.getLastStsTime()) {
            return -1;
        } else {
            return 0;
        }
    }


    // 具体比较逻辑：名称排序（忽略大小写）
    private int compareNames(ClusterItem a, ClusterItem b) {
        // Compares names ignoring case; a null name throws NullPointerException.
        return a.getName().compareToIgnoreCase(b.getName());
    }

    // 排序类型枚举
    public enum SortType {
        STATUS, TIME, NAME
    }

    // 排序顺序枚举
    public enum SortOrder {
        ASC, DESC
    }

    // 重写equals和hashCode：支持集合操作
    @Override
    public boolean equals(Object o) {
        // Equality depends only on sort type and order, matching the cache key, so any two
        // instances with the same pair are interchangeable.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CachedComparator that = (CachedComparator) o;
        return sortType == that.sortType && sortOrder == that.sortOrder;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sortType, sortOrder);
    }
}
