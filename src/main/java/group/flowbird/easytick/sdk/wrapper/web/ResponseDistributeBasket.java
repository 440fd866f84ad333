/*
 * Response shape nesting the distributed data blocks as data, then basket, then products.
 */
package group.flowbird.easytick.sdk.wrapper.web;

import group.flowbird.easytick.sdk.bean.datablock.StorageDataBlock;

class ResponseDistributeBasket {

    public class Basket {
        StorageDataBlock[] products;
    }

    public class BasketWrapper {
        Basket basket;
    }

    BasketWrapper data;
}
