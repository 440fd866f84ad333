package group.flowbird.mpp.repository.product_order

class CartRepository
