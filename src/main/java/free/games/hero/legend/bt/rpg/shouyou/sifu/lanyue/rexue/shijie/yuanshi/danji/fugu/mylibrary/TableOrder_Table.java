/*
 * Maps TableOrder objects to and from the `TableOrder` SQLite table through DBFlow's ModelAdapter.
 * The static Property fields name each column for query building. The SQL strings define the table
 * and its insert, update and delete statements, and the bind methods fill those statements'
 * placeholders in the same column order. loadFromCursor reads rows back. The text `id` column is
 * the primary key, so update, delete and the existence check are all keyed on order.id.
 */
package free.games.hero.legend.bt.rpg.shouyou.sifu.lanyue.rexue.shijie.yuanshi.danji.fugu.mylibrary;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TableOrder_Table extends ModelAdapter<TableOrder> {
   public static final Property<String> id;
   public static final Property<String> originalJson;
   public static final Property<String> productId;
   public static final Property<String> signature;
   public static final Property<String> time;
   public static final Property<Integer> state;
   /**
    * getAllColumnProperties returns this same array instance, so a change to it would be seen by
    * every caller; its order matches the column lists in the SQL strings.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES;

   static {
      id = new Property(TableOrder.class, "id");
      originalJson = new Property(TableOrder.class, "originalJson");
      productId = new Property(TableOrder.class, "productId");
      signature = new Property(TableOrder.class, "signature");
      time = new Property(TableOrder.class, "time");
      state = new Property(TableOrder.class, "state");
      ALL_COLUMN_PROPERTIES = new IProperty[]{id, originalJson, productId, signature, time, state};
   }

   public TableOrder_Table(DatabaseDefinition definition) {
      super(definition);
   }

   /**
    * Fills placeholders start+1 to start+6 in the column order of getCompiledStatementQuery; with
    * start 0 these are that INSERT's six ?. The int state is bound through bindLong.
    */
   public final void bindToInsertStatement(DatabaseStatement statement, TableOrder order, int start) {
      statement.bindStringOrNull(start + 1, order.id);
      statement.bindStringOrNull(start + 2, order.originalJson);
      statement.bindStringOrNull(start + 3, order.productId);
      statement.bindStringOrNull(start + 4, order.signature);
      statement.bindStringOrNull(start + 5, order.time);
      statement.bindLong(start + 6, order.state);
   }

   /**
    * Keys keep the backquotes, matching how columns are quoted in this adapter's SQL.
    */
   public final void bindToInsertValues(ContentValues values, TableOrder order) {
      values.put("`id`", order.id);
      values.put("`originalJson`", order.originalJson);
      values.put("`productId`", order.productId);
      values.put("`signature`", order.signature);
      values.put("`time`", order.time);
      values.put("`state`", order.state);
   }

   /**
    * Slots 1-6 fill the SET list and slot 7 the WHERE of getUpdateStatementQuery; both carry
    * order.id, so the key is set to its own current value and does not change.
    */
   public final void bindToUpdateStatement(DatabaseStatement statement, TableOrder order) {
      statement.bindStringOrNull(1, order.id);
      statement.bindStringOrNull(2, order.originalJson);
      statement.bindStringOrNull(3, order.productId);
      statement.bindStringOrNull(4, order.signature);
      statement.bindStringOrNull(5, order.time);
      statement.bindLong(6, order.state);
      statement.bindStringOrNull(7, order.id);
   }

   /**
    * Binds only the key, the single ? in getDeleteStatementQuery.
    */
   public final void bindToDeleteStatement(DatabaseStatement statement, TableOrder order) {
      statement.bindStringOrNull(1, order.id);
   }

   /**
    * Runs a COUNT query on the id clause; every call reaches the database, whatever order.id
    * holds.
    */
   public final boolean exists(TableOrder order, DatabaseWrapper wrapper) {
      return SQLite.selectCountOf().from(TableOrder.class).where(this.getPrimaryConditionClause(order)).hasData(wrapper);
   }

   public final IProperty[] getAllColumnProperties() {
      return ALL_COLUMN_PROPERTIES;
   }

   public final String getCompiledStatementQuery() {
      return "INSERT INTO `TableOrder`(`id`,`originalJson`,`productId`,`signature`,`time`,`state`) VALUES (?,?,?,?,?,?)";
   }

   public final String getCreationQuery() {
      // `id` is TEXT and the primary key, so the caller supplies its value; IF NOT EXISTS lets
      // this run again without failing once the table exists.
      return "CREATE TABLE IF NOT EXISTS `TableOrder`(`id` TEXT, `originalJson` TEXT, `productId` TEXT, `signature` TEXT, `time` TEXT, `state` INTEGER, PRIMARY KEY(`id`))";
   }

   public final String getDeleteStatementQuery() {
      return "DELETE FROM `TableOrder` WHERE `id`=?";
   }

   /**
    * Builds the single condition `id` = order.id, used by exists.
    */
   public final OperatorGroup getPrimaryConditionClause(TableOrder order) {
      OperatorGroup group = OperatorGroup.clause();
      group.and(id.eq(order.id));
      return group;
   }

   /**
    * quoteIfNeeded adds backquotes to a bare name, so "state" and "`state`" both match the quoted
    * cases; any other name throws.
    */
   public final Property getProperty(String columnName) {
      columnName = QueryBuilder.quoteIfNeeded(columnName);
      switch(columnName) {
      case "`signature`":
         return signature;
      case "`state`":
         return state;
      case "`time`":
         return time;
      case "`id`":
         return id;
      case "`originalJson`":
         return originalJson;
      case "`productId`":
         return productId;
      default:
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
   }

   public final String getTableName() {
      return "`TableOrder`";
   }

   public final String getUpdateStatementQuery() {
      return "UPDATE `TableOrder` SET `id`=?,`originalJson`=?,`productId`=?,`signature`=?,`time`=?,`state`=? WHERE `id`=?";
   }

   public final Class<TableOrder> getModelClass() {
      return TableOrder.class;
   }

   public final TableOrder newInstance() {
      return new TableOrder();
   }

   /**
    * Reads columns by name, so cursor column order does not matter; the OrDefault getters return a
    * default value instead of failing when a column is absent or null.
    */
   public final void loadFromCursor(FlowCursor cursor, TableOrder order) {
      order.id = cursor.getStringOrDefault("id");
      order.originalJson = cursor.getStringOrDefault("originalJson");
      order.productId = cursor.getStringOrDefault("productId");
      order.signature = cursor.getStringOrDefault("signature");
      order.time = cursor.getStringOrDefault("time");
      order.state = cursor.getIntOrDefault("state");
   }
}
